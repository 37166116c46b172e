/*
 * Asks the server for the latest app version and compares its numeric code with the installed
 * versionCode. When the server's code is newer, it shows a prompt whose confirm button downloads
 * the package with a progress dialog and, on success, opens the system installer. One shared
 * instance is kept, and getInstance rebinds it to the Activity passed last. check records whether
 * the user asked, which decides whether the up-to-date, error and failure cases show a toast. The
 * dialog field holds whichever dialog is current, so click listeners can dismiss it.
 */
package cn.galtalix.car.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.api.HttpListener;
import cn.galtalix.car.android.entity.UpdateEntity;
import cn.mingruiyun.car.chuxing.R;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 版本更新：查询服务器的最新版本，比本机版本号新时提示（服务器强制更新时不能取消），
 * 下载安装包并显示进度，下载完成后打开安装。
 */
public class UpdateManager implements HttpListener {

    /**
     * Shared by all getInstance callers; only its activity changes between calls.
     */
    private static UpdateManager instance;

    /**
     * Replaced on every getInstance call; toasts, dialogs and the package lookup all use the
     * Activity passed last.
     */
    private Activity activity;
    /** 用户在设置页发起的检查：已是最新版本或检查失败时也提示 */
    private boolean userCheck;
    /**
     * Holds the update prompt first and then the progress dialog, so the prompt's listeners read
     * it at click time.
     */
    private DialogUtils.UpdateDialog dialog;

    public static UpdateManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new UpdateManager();
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * 网络恢复时检查，只在有新版本时提示。
     */
    public void onUpdateChanged() {
        check(false);
    }

    /**
     * 设置页的检查更新。
     */
    public void checkUpdate() {
        check(true);
    }

    private void check(boolean userCheck) {
        // Stored before the request because the response callbacks read it later; a second check
        // started before the first reply overwrites it.
        this.userCheck = userCheck;
        CarApi.getAppVersion(activity, this);
    }

    /**
     * AndroidCode 按数字与本机 versionCode 比较；不是数字时不提示更新。
     */
    private boolean isNewer(String code) {
        try {
            int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // Example: a server code " 42 " trims to 42, which is newer than an installed 41.
            // "4.2" throws NumberFormatException and a null code throws NullPointerException; both
            // are treated as not newer.
            return Integer.parseInt(code.trim()) > installed;
        } catch (PackageManager.NameNotFoundException | NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    @Override
    public boolean onSuccess(Object tag, Object data) {
        final UpdateEntity update = (UpdateEntity) data;
        // A reply that arrives while the Activity is finishing is dropped with no dialog or toast.
        if (activity.isFinishing()) {
            return true;
        }
        if (!isNewer(update.getAndroidCode())) {
            if (userCheck) {
                Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        // Flag "1" marks a forced update; the last two dialog arguments then get true and false,
        // the reverse of an optional update.
        final boolean forced = "1".equals(update.getAndroidUpdateFlag());
        dialog = new DialogUtils().createUpdateDialog(activity, "发现新版本 " + update.getAndroidCodeName(),
                update.getAndroidContent(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The prompt is dismissed before download replaces the dialog field with
                        // the progress dialog.
                        dialog.dismiss();
                        download(update.getAndroidURL(), forced);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, forced, !forced);
        dialog.show();
        return true;
    }

    /**
     * 下载安装包并显示进度；强制更新时没有取消按钮。
     */
    private void download(final String url, boolean forced) {
        final Context context = activity;
        // Every download writes the same cache file name, so a new download targets the previous
        // file's path.
        final File apk = CacheDirUtil.getCacheFile(context, "update.apk");
        // Null for a forced update, so the progress dialog gets no cancel listener.
        View.OnClickListener onCancel = forced ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadManager.getInstance(context).cancelDownload(url);
            }
        };
        final DialogUtils.UpdateDialog progressDialog = new DialogUtils().createUpdateDialogWithListener(context,
                "正在下载新版本", "", onCancel, false);
        dialog = progressDialog;
        progressDialog.show();
        DownloadManager.getInstance(context).download(url, apk.getAbsolutePath(), new RequestCallBack() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Skips updates while the total is unknown or zero. Example: 512 of 2048 bytes
                // gives 25. The product 100 * current is a long, so it does not overflow before
                // the division.
                if (total > 0) {
                    progressDialog.setProgress((int) (100 * current / total));
                }
            }

            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                progressDialog.dismiss();
                install(context, apk);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                progressDialog.dismiss();
                // Failure and cancel both delete the partial file; only failure shows a toast.
                CacheDirUtil.deleteFile(apk);
                Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled() {
                progressDialog.dismiss();
                CacheDirUtil.deleteFile(apk);
            }
        });
    }

    /**
     * 打开下载的安装包进行安装。
     */
    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK lets the install screen start from a plain Context as well as an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean onStart(Object tag) {
        return false;
    }

    @Override
    public boolean onFailure(Object tag, HttpException error, String msg) {
        // Background checks fail silently; only a user check reports network failures and server
        // errors.
        if (userCheck) {
            Toast.makeText(activity, R.string.network_ungelivable, Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    public boolean onError(Object tag, String code, String msg) {
        if (userCheck) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    public boolean onLoading(Object tag, long total, long current, boolean isUploading) {
        return false;
    }

    @Override
    public boolean onCancelled(Object tag) {
        return false;
    }
}
