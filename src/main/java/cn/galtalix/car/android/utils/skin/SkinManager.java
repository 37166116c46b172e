/*
 * Manages a downloadable skin package kept in one cache file. It loads that file into a separate
 * Resources object, decides from a configured URL whether a newer package must be fetched,
 * downloads it while showing a progress dialog, and tells registered listeners when the skin state
 * has settled. checkUpdate is the entry point: it either starts downloadSkin, whose callbacks
 * reload the resources and notify listeners, or notifies listeners at once. The on/off switch is
 * the global AppGlobals.isSkinEnabled, which SkinResources reads on every drawable lookup.
 */
package cn.galtalix.car.android.utils.skin;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;

import cn.galtalix.car.android.utils.AppConfigStore;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.CacheDirUtil;
import cn.galtalix.car.android.utils.DialogUtils;
import cn.galtalix.car.android.utils.DownloadManager;
import cn.mingruiyun.car.chuxing.R;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;

public class SkinManager {

    private static SkinManager instance;

    private Context context;
    private Resources skinResources;
    private String skinPath;
    /**
     * A HashSet ignores a listener that is added twice, and the order in which listeners are
     * notified is not fixed.
     */
    private HashSet<SkinListener> listeners = new HashSet<>(4);
    private DialogUtils.UpdateDialog dialog;
    private DialogUtils.UpdateDialog updateDialog;
    private Context updateContext;
    private String skinBaseUrl;

    public SkinManager(Context context) {
        this.context = context;
        // The skin file path is fixed at construction; downloads, loading and deletion all use
        // this one file.
        skinPath = CacheDirUtil.getSkinFile(context).getAbsolutePath();
    }

    public static SkinManager getInstance(Context context) {
        if (instance == null) {
            // Holding the application context keeps the singleton from keeping an Activity alive.
            instance = new SkinManager(context.getApplicationContext());
        }
        return instance;
    }

    public Resources getResources() {
        // Loaded on first use. If loading fails this stays null, and the next call tries again.
        if (skinResources == null) {
            loadSkinResources();
        }
        return skinResources;
    }

    public void reload() {
        // Rebuilds the skin Resources from the file on disk; it is called after a new file has
        // been downloaded.
        loadSkinResources();
    }

    private void loadSkinResources() {
        try {
            // The SDK exposes neither AssetManager's constructor nor addAssetPath, so both are
            // reached through reflection.
            AssetManager am = AssetManager.class.newInstance();
            Method addPath = am.getClass().getMethod("addAssetPath", String.class);
            addPath.invoke(am, skinPath);

            Resources superRes = context.getResources();
            // Reusing the app's display metrics and configuration makes skin resources pick
            // densities and qualifiers the same way as the app's own resources.
            skinResources = new Resources(am, superRes.getDisplayMetrics(), superRes.getConfiguration());
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测样式更新
     */
    public boolean checkUpdate(Context context) {
        boolean needUpdate = true;

        String oldUrl = AppConfigStore.getString(context, "skinUrl", "");
        String newUrl = (String) AppConfigStore.getConfigValue(context, "AndroidSkinURL");
        // The new URL is stored before the comparison, so the next call compares against this one.
        AppConfigStore.putString(context, "skinUrl", newUrl);

        int end = 0;
        // A usable URL needs a '?' and an '&'. Without them no download happens and listeners are
        // notified at once.
        if(TextUtils.isEmpty(newUrl)
                || !newUrl.contains("?") || !newUrl.contains("&")) {
            needUpdate = false;
        } else{
            end = newUrl.indexOf("?");
            if (end > 0) {
                // Skinning is turned on when the text from '?' onward contains "true" anywhere. If
                // '?' is the first character, the flag keeps its earlier value.
                AppGlobals.isSkinEnabled = newUrl.substring(end).contains("true");
            }

            if (AppGlobals.isSkinEnabled) {
                // With no skin file on disk, needUpdate stays true, so an enabled skin is always
                // downloaded the first time.
                File file = new File(skinPath);
                if (file.exists()) {
                    String oldTimestamp = "";
                    String newTimestamp = "";

                    if (!TextUtils.isEmpty(oldUrl)) {
                        int index = oldUrl.lastIndexOf("&");
                        if (index > -1) {
                            oldTimestamp = oldUrl.substring(index + 1); // 只比较后面的更新时间
                        }
                    }

                    if (!TextUtils.isEmpty(newUrl)) {
                        int index = newUrl.lastIndexOf("&");
                        if (index > -1) {
                            newTimestamp = newUrl.substring(index + 1); // 只比较后面的更新时间
                        }
                    }
                    // The parts after the last '&' are compared as strings, ignoring case, so
                    // "t=5" after "t=4" triggers a download and equal parts do not. An empty old
                    // URL gives an empty old part, so any non-empty new part counts as newer.
                    needUpdate = newTimestamp.compareToIgnoreCase(oldTimestamp) > 0;

                }
            } else {
                needUpdate = false;
            }
        }

        if (needUpdate) {
            // The dialog is built on the caller's context rather than the stored application
            // context.
            updateContext = context;
            // url?name=x&timesptamp=time
            skinBaseUrl = newUrl.substring(0, end);
            // The download address is the URL cut just before '?', so the query only carries the
            // flag and the update time.
            downloadSkin();
        } else {
            // Listeners are notified even when nothing changed, so code waiting for the check can
            // go on.
            notifyListeners();
        }

        return needUpdate;
    }

    private void downloadSkin() {
        DialogUtils dialogUtils = new DialogUtils();

        dialog = null;
        updateDialog = dialogUtils.createUpdateDialogWithListener(updateContext,
                updateContext.getString(R.string.resources_need_update), "", null, false);
        updateDialog.show();

        // Each callback that ends the download dismisses updateDialog and sets it to null.
        download(new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                AppGlobals.isSkinEnabled = true;
                // The new file is loaded before listeners are told, so they see the new skin.
                reload();
                updateDialog.dismiss();
                updateDialog = null;
                notifyListeners();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                AppGlobals.isSkinEnabled = false;
                // 下载失败时清掉已存的地址，下次检查时重新下载
                AppConfigStore.putString(context, "skinUrl", "");

                updateDialog.dismiss();
                updateDialog = null;
                notifyListeners();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);

                // The percentage is computed in long arithmetic before the int cast: 512 of 2048
                // bytes gives 25.
                int progress = (int) (100 * current / total);
                updateDialog.setProgress(progress);

            }

            @Override
            public void onCancelled() {
                super.onCancelled();
                AppGlobals.isSkinEnabled = false;
                updateDialog.dismiss();
                updateDialog = null;
                // Deleting the file means the next check finds no skin file and downloads again.
                // This path does not notify listeners.
                deleteSkinFile();
            }
        });
    }

    public void download(RequestCallBack callBack) {
        // Uses skinBaseUrl from the last checkUpdate that found an update; before that it is null.
        DownloadManager.getInstance(context).download(skinBaseUrl, skinPath, callBack);
    }

    public void deleteSkinFile() {
        CacheDirUtil.deleteFile(skinPath);
    }

    public void addListener(SkinListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SkinListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        // A listener that adds or removes listeners during this loop causes a
        // ConcurrentModificationException.
        for (SkinListener listener: listeners) {
            listener.onSkinChanged();
        }
    }

    public interface SkinListener {
        void onSkinChanged();
    }
}
