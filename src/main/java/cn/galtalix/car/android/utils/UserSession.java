/*
 * Wraps one context. It reads the login flag and fields of the stored UserInfo JSON, and fires
 * three CarApi requests whose replies all reach one HttpListener. That listener routes each
 * successful reply by its integer tag to the UserCallback: 80 for the deposit, 87 for the find-car
 * time, 39 for the identity-auth flag. Every failure or server error is passed to showError.
 * setCallback must be called before any reply arrives, because the listener calls the callback
 * without a null check.
 */
package cn.galtalix.car.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.api.HttpListener;
import cn.galtalix.car.android.entity.CustomersEntity;
import cn.galtalix.car.android.entity.DepositAmountEntity;
import cn.galtalix.car.android.entity.SeekCarTimeEntity;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

public class UserSession {

    private Context context;
    private UserCallback callback;

    public UserSession(Context _context) {
        context = _context;
    }

    /**
     * Returns "" when no UserInfo JSON is stored.
     */
    public String getOpenId() {
        SharedPreferences sp = PrefsProvider.getUserInfoPrefs(context);
        String json = sp.getString("UserInfo", "");
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        CustomersEntity userInfo = new Gson().fromJson(json, CustomersEntity.class);
        return userInfo.getOpenId();
    }

    public boolean isLogin() {
        SharedPreferences sp = PrefsProvider.getUserInfoPrefs(context);
        // The flag is stored as the string "true" or "false"; a missing key or any other text
        // counts as logged out.
        return Boolean.parseBoolean(sp.getString("IsLogin", "false"));
    }


    /**
     * Fires the find-car-time request, answered under tag 87.
     */
    public void requestFindCarTime() {
        CarApi.getFindCarTime(context, requestListener);
    }

    /**
     * Like getOpenId, this returns "" when no user info is stored.
     */
    public String getPayType() {
        SharedPreferences sp = PrefsProvider.getUserInfoPrefs(context);
        String json = sp.getString("UserInfo", "");
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        CustomersEntity userInfo = new Gson().fromJson(json, CustomersEntity.class);
        return userInfo.getPayType();
    }

    /**
     * Fires the customer-info request, whose result reaches showAuthFlag
     * under tag 39.
     */
    void requestCustomerInfo() {
        CarApi.getCustomerInfo(context, requestListener);
    }

    /**
     * Fires the account request; its result is delivered as a
     * DepositAmountEntity under tag 80.
     */
    void requestAccount() {
        CarApi.getAccount(context, requestListener);
    }

    public String getIdentityAuthFlag() {
        SharedPreferences sp = PrefsProvider.getUserInfoPrefs(context);
        String json = sp.getString("UserInfo", "");
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        CustomersEntity userInfo = new Gson().fromJson(json, CustomersEntity.class);
        return userInfo.getIdentityAuthFlag();
    }

    void setCallback(UserCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives parsed results and display-ready error text; the listener may call it for any of
     * the three requests.
     */
    interface UserCallback {
        void showDeposit(DepositAmountEntity amountEntity);

        void showSeekCarTime(SeekCarTimeEntity data);

        void showAuthFlag(String authFlag);
        void showError(String errmsg);
    }

    private HttpListener requestListener = new HttpListener() {
        @Override
        public boolean onSuccess(Object tag, Object responseInfo) {
            boolean isStopPropagation = false;
            // The tag must be an Integer, or this cast fails. Tags other than 80, 87 and 39 are
            // ignored, and the method always returns false.
            switch ((int) tag) {
                case 80:
                    DepositAmountEntity amountEntity = (DepositAmountEntity) responseInfo;
                    callback.showDeposit(amountEntity);
                    break;
                case 87:
                    SeekCarTimeEntity seekCarTimeEntity = (SeekCarTimeEntity) responseInfo;
                    callback.showSeekCarTime(seekCarTimeEntity);
                    break;
                case 39:
                    CustomersEntity entity = (CustomersEntity) responseInfo;
                    callback.showAuthFlag(entity.getIdentityAuthFlag());
                    break;
            }
            return isStopPropagation;
        }

        @Override
        public boolean onFailure(Object tag, HttpException error, String msg) {
            // A transport-level failure shows the fixed "no internet" string, while onError passes
            // on the server's own errmsg.
            callback.showError(context.getString(R.string.noInternet));
            return false;
        }

        @Override
        public boolean onError(Object tag, String errcode, String errmsg) {
            callback.showError(errmsg);
            return false;
        }

        @Override
        public boolean onCancelled(Object tag) {
            return false;
        }

        @Override
        public boolean onLoading(Object tag, long total, long current, boolean isUploading) {
            return false;
        }

        @Override
        public boolean onStart(Object tag) {
            return false;
        }
    };

}
