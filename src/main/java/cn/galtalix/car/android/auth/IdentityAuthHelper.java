/*
 * Fetches the customer record from the server through CarApi, caches it as JSON in the user-info
 * preferences, and shows the identity-authentication state on a TextView with a status icon. The
 * helper registers itself as the HttpListener for loadCustomerInfo, so replies arrive in
 * onSuccess, which dispatches on the integer request tag: customer data goes to the AuthListener
 * and is then saved, and a "true" reply on the other tag triggers onAuthPassed. The static methods
 * need no instance and work with any Context.
 */
package cn.galtalix.car.android.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import cn.galtalix.car.android.activity.UserInfoActivity;
import cn.galtalix.car.android.adapter.AppFunctionAdapter;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.api.HttpListener;
import cn.galtalix.car.android.entity.CustomersEntity;
import cn.galtalix.car.android.utils.PrefsProvider;
import cn.galtalix.car.android.view.ListViewForScrollView;
import cn.galtalix.car.android.view.sweetdialog.SweetDialog;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

/**
 * 获取, 保存客户信息, 显示身份认证状态
 */
public class IdentityAuthHelper implements HttpListener {
    /**
     * Used both to issue the customer request and to load the status drawables in
     * showIdentityAuthState.
     */
    private Context context;
    /**
     * Receives customer updates and the auth-passed signal from onSuccess; the customer-info
     * branch skips it when it is null.
     */
    private AuthListener listener;

    public interface AuthListener {
        void onAuthPassed();
        void onCustomerUpdated(CustomersEntity customersEntity);
    }

    public IdentityAuthHelper(Context context, AuthListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Confirming opens UserInfoActivity and then dismisses the dialog; no action is attached to
     * the cancel button here.
     */
    public static void showAuthRequiredDialog(final Context context) {
        new SweetDialog(context)
                .setTitleText("您还没有进行身份认证")
                .setCancelText(context
                        .getString(R.string.cancel))
                .setConfirmText(
                        context.getString(R.string.go_to_auth))
                .showCancelButton(true)
                .setConfirmListener(new SweetDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(SweetDialog sweetDialog) {
                        Intent intent = new Intent(context,
                                UserInfoActivity.class);
                        context.startActivity(intent);
                        sweetDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Writes only when the entity's Gson JSON differs from the string stored under UserInfo, so an
     * unchanged record causes no preference write; apply() persists the change asynchronously.
     */
    public static void saveCustomerInfo(CustomersEntity customersEntity, Context context) {
        SharedPreferences customerPrefs = PrefsProvider
                .getUserInfoPrefs(context);
        String savedJson = customerPrefs
                .getString("UserInfo", "");

        if (!savedJson
                .equals(new Gson()
                        .toJson(customersEntity))) {
            customerPrefs.edit()
                    .putString("UserInfo",
                            new Gson()
                                    .toJson(customersEntity))
                    .apply();
        }
    }

    /**
     * Asynchronous: nothing is returned here, and the reply arrives later in this helper's
     * onSuccess.
     */
    public void loadCustomerInfo() {
        CarApi.getCustomerInfo(context, this);
    }

    // 身份认证状态
    public void showIdentityAuthState(CustomersEntity customersEntity, AppFunctionAdapter adapter, ListViewForScrollView listViewForScrollView, TextView textView) {
        Drawable drawable;
        // authFlag must be non-null, because a switch on a null String throws
        // NullPointerException.
        String authFlag = customersEntity.getIdentityAuthFlag();
        listViewForScrollView.setAdapter(adapter);
        textView.setText(customersEntity.getAuthState());
        // Flag "1" picks the success icon and "0" the waiting icon; "9" and every other value get
        // the same "no" icon.
        switch (authFlag) {
            case "1":
                drawable = context.getResources()
                        .getDrawable(
                                R.mipmap.a_icon_idcard_sucess);
                break;
            case "0":
                drawable = context.getResources()
                        .getDrawable(
                                R.mipmap.a_icon_idcard_waiting);
                break;
            case "9":
                drawable = context.getResources()
                        .getDrawable(
                                R.mipmap.a_icon_idcard_no);
                break;
            default:
                drawable = context.getResources()
                        .getDrawable(
                                R.mipmap.a_icon_idcard_no);
                break;
        }
        // setCompoundDrawables draws using the drawable's bounds, so they must be set first; a
        // 48x32 icon, for example, gets bounds (0, 0, 48, 32).
        drawable.setBounds(
                0,
                0,
                drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null,
                null, null);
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
    public boolean onSuccess(Object tag, Object data) {
        // Casting the tag to int unboxes it, so tags must be Integer; unknown tags are ignored,
        // and the method returns false in every case.
        switch ((int) tag) {
            // 客户信息
            case 39:
                if (listener != null) {
                    listener.onCustomerUpdated((CustomersEntity) data);
                }
                // The listener runs before the cache write, so it sees the fresh entity before the
                // preferences are updated.
                saveCustomerInfo((CustomersEntity) data, context);
                break;
            // 身份认证结果
            case 40:
                // TextUtils.equals accepts a null value; only the exact string true counts as
                // passed.
                if (TextUtils.equals("true", (String)data)) {
                    listener.onAuthPassed();
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onFailure(Object tag, HttpException error, String msg) {
        return false;
    }

    @Override
    public boolean onError(Object tag, String code, String msg) {
        return false;
    }

    @Override
    public boolean onCancelled(Object tag) {
        return false;
    }
}
