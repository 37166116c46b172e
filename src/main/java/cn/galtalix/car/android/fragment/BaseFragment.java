/*
 * Base for fragments that answer HTTP callbacks and may need the camera permission. Every
 * HttpListener callback here returns false except onError, which passes the error code and message
 * to AppGlobals.handleLogoffCode; subclasses override the callbacks they handle.
 * checkCameraPermission requests CAMERA under code 124 when needed, and onRequestPermissionsResult
 * shows a toast when that request is denied.
 */
package cn.galtalix.car.android.fragment;

import android.Manifest;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import cn.galtalix.car.android.api.HttpListener;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.DialogUtils;

import com.lidroid.xutils.exception.HttpException;

public class BaseFragment extends Fragment implements HttpListener {


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onSuccess(Object target, Object response) {
        return false;
    }

    @Override
    public boolean onFailure(Object target, HttpException exception, String responseString) {
        return false;
    }

    @Override
    public boolean onError(Object target, String errorCode, String msg) {
        return AppGlobals.handleLogoffCode(getActivity(), errorCode, msg);
    }

    @Override
    public boolean onCancelled(Object target) {
        return false;
    }

    @Override
    public boolean onLoading(Object target, long total, long current, boolean isUploading) {
        return false;
    }

    @Override
    public boolean onStart(Object target) {
        return false;
    }

    /**
     * Must equal the literal 124 in onRequestPermissionsResult, which switches on that number and
     * not on this field.
     */
    private final int requestCode = 124;

    /**
     * 检测相机权限
     */
    public boolean checkCameraPermission()
    {
        // Returns true at once below Android M or when CAMERA is already granted. Otherwise it
        // starts the system request and returns false, so the caller should wait for
        // onRequestPermissionsResult before using the camera.
        if (AppGlobals.isAndroidMOrLater() && getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) { //检测相机权限请求
            requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) { //根据请求码判断权限

            case 124: {
                try {
                    // Only the first entry is checked. An empty result, which Android delivers
                    // when the request is interrupted, makes grantResults[0] throw, and the catch
                    // below then shows the camera message.
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        // The message depends on whether the first permission's name contains
                        // CAMERA; any other permission answered under this code gets the storage
                        // message.
                        if (permissions[0].contains("CAMERA")) {
                            new DialogUtils().showShortToast(getActivity(), "开启相机失败，请打开拍照权限");
                        } else {
                            new DialogUtils().showShortToast(getActivity(), "打开本地相册失败，请打开存储权限");

                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    new DialogUtils().showShortToast(getActivity(), "开启相机失败，请打开拍照权限");
                    e.printStackTrace();
                }
            }
            break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
