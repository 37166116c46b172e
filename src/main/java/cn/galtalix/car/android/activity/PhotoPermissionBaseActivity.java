/*
 * Base class for screens that need the camera or local photos. checkCameraPermission and
 * checkStoragePermission return true only when the permission is usable now. Otherwise they start
 * a request under one shared code, and onRequestPermissionsResult shows a denial toast chosen by
 * the permission name. Request failures from BaseActivity are routed to onFailure and onError,
 * which subclasses can override. By default these toast the server message or a network error
 * string.
 */
package cn.galtalix.car.android.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.DialogUtils;
import cn.mingruiyun.car.chuxing.R;

import com.lidroid.xutils.exception.HttpException;

/**
 * 需要相机或相册的页面的基类：权限申请（相机与存储共用请求码 124），
 * 以及请求失败的回调 onFailure(tag, code, msg)（服务器拒绝）和 onError(tag, HttpException, msg)（网络失败）。
 */
public class PhotoPermissionBaseActivity extends BaseActivity {

    /**
     * 相机与存储共用的权限请求码
     */
    private static final int REQUEST_PERMISSIONS = 124;

    /**
     * 检测相机权限：已有时返回 true，否则申请并返回 false
     */
    public boolean checkCameraPermission() {
        return checkPermission(Manifest.permission.CAMERA);
    }

    /**
     * 检测存储权限（相册照片）：已有时返回 true，否则申请并返回 false
     */
    public boolean checkStoragePermission() {
        return checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private boolean checkPermission(String permission) {
        // Runtime permissions exist only from Android M onward, so earlier versions always return
        // true. On M and later, a missing grant starts a request and returns false, so the caller
        // must let the user answer and then try again.
        if (AppGlobals.isAndroidMOrLater() && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, REQUEST_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // 相机与存储共用请求码，按权限名区分提示
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Only the first permission is inspected, since each request asks for exactly
                    // one. When no permission names come back, the camera message is shown.
                    if (permissions.length == 0 || permissions[0].contains("CAMERA")) {
                        new DialogUtils().showShortToast(this, "开启相机失败，请打开拍照权限");
                    } else {
                        new DialogUtils().showShortToast(this, "打开本地相册失败，请打开存储权限");
                    }
                }
                break;
            default:
                // Other request codes go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 服务器拒绝（BaseActivity 已处理 999）交给 onFailure(tag, code, msg)
     */
    @Override
    public boolean onRequestFailed(Object tag, String code, String msg) {
        return onFailure(tag, code, msg);
    }

    /**
     * 网络失败交给 onError(tag, HttpException, msg)
     */
    @Override
    public boolean onLoadFailed(Object tag, HttpException error, String msg) {
        return onError(tag, error, msg);
    }

    public boolean onFailure(Object tag, String code, String msg) {
        // By default, shows the server's message and reports the failure as handled.
        showToast(msg);
        return true;
    }

    public boolean onError(Object tag, HttpException error, String msg) {
        showToast(getString(R.string.network_ungelivable));
        return true;
    }
}
