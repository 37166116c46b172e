/*
 * Handles both server replies with one listener and tells them apart by the int tag. The sign
 * string from the first reply goes to the Alipay SDK's AuthTask on a worker thread. The SDK result
 * comes back on the main thread, where auth_code is parsed out and exchanged for user info, which
 * Gson maps to AliUserInfoEntity. All outcomes reach the caller through LoginListener, which must
 * be set before login runs.
 */
package cn.galtalix.car.android.utils.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.api.HttpListener;
import cn.galtalix.car.android.config.AppConfig;
import cn.galtalix.car.android.entity.AliUserInfoEntity;
import cn.mingruiyun.car.chuxing.R;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.util.Map;

/**
 * 支付宝授权登录：服务器签名（92）→ 支付宝授权得到 auth_code → 服务器换取用户信息（93）。
 */
public class AlipayLogin implements HttpListener {

    private Activity activity;
    private LoginListener listener;
    /**
     * Bound to the main looper, so onAuthResult and the listener calls that follow run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public interface LoginListener {
        void onUserInfo(AliUserInfoEntity info);

        void onLoginError(String message);
    }

    public AlipayLogin(Activity activity) {
        this.activity = activity;
    }

    public void setLoginListener(LoginListener listener) {
        this.listener = listener;
    }

    public void login() {
        // target_id 每次授权请求唯一
        String targetId = String.valueOf(System.currentTimeMillis());
        CarApi.getThirdAuthSign(activity, AppConfig.alipayAppId, AppConfig.alipayPartnerId, targetId, this);
    }

    /**
     * authV2 会等待用户在支付宝中确认，所以放在子线程里调用，结果回到主线程
     */
    private void authorize(final String authInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAuthResult(result);
                    }
                });
            }
        }).start();
    }

    private void onAuthResult(Map<String, String> result) {
        String status = result.get("resultStatus");
        String authCode = getValue(result.get("result"), "auth_code");
        // The login continues only when resultStatus is 9000, result_code inside the result string
        // is 200, and auth_code is non-empty. Status 6001 is reported as a cancel, and anything
        // else as a failure.
        if ("9000".equals(status) && "200".equals(getValue(result.get("result"), "result_code"))
                && !TextUtils.isEmpty(authCode)) {
            CarApi.getShareUserInfo(activity, AppConfig.alipayAppId, authCode, this);
        } else if ("6001".equals(status)) {
            listener.onLoginError("取消登录");
        } else {
            listener.onLoginError("支付宝授权失败");
        }
    }

    /**
     * 授权结果形如 success=true&auth_code=xxx&result_code=200
     */
    private static String getValue(String result, String key) {
        if (result == null) {
            return null;
        }
        for (String pair : result.split("&")) {
            // Matching on key plus "=" stops a key such as auth_code from matching a longer key
            // that merely starts with it.
            if (pair.startsWith(key + "=")) {
                // Example: for success=true&auth_code="ab12"&result_code=200 with key auth_code,
                // the pair auth_code="ab12" matches and its quotes are stripped, giving ab12; a
                // missing key gives null.
                return pair.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    @Override
    public boolean onSuccess(Object tag, Object data) {
        // Any tag other than 92 or 93 falls through with nothing done.
        switch ((int) tag) {
            case 92:
                // The first reply's data is the sign string, handed unchanged to AuthTask.
                authorize((String) data);
                break;
            case 93:
                listener.onUserInfo(new Gson().fromJson((String) data, AliUserInfoEntity.class));
                break;
        }
        return false;
    }

    @Override
    public boolean onFailure(Object tag, HttpException error, String msg) {
        listener.onLoginError(activity.getString(R.string.network_ungelivable));
        return false;
    }

    @Override
    public boolean onError(Object tag, String code, String msg) {
        listener.onLoginError(msg);
        return false;
    }

    @Override
    public boolean onStart(Object tag) {
        return false;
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
