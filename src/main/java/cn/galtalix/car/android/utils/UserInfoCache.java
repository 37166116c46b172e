/*
 * Caches four user fields in statics and fills each from the user-info preferences on first use.
 * The customer id and auth type come from the stored UserInfo JSON; the token and mobile come from
 * their own keys. An empty string means "not loaded", so clearCache, called by logout, forces the
 * next getter to read preferences again.
 */
package cn.galtalix.car.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.galtalix.car.android.entity.CustomersEntity;

import com.google.gson.Gson;

/**
 * 用于缓存用户信息，防止频繁访问SP。
 */
public class UserInfoCache {
    private static String cusId = "", cusToken = "", userMobile = "";
    private static String authType = "";

    public static void clearCache() {
        cusId = "";
        authType = "";
        cusToken = "";
        userMobile = "";
    }


    /**
     * If the stored JSON has no customer id, the cache stays empty and each later call parses the
     * JSON again.
     */
    public static String getCusId(Context context) {
        if (TextUtils.isEmpty(cusId)) {
            SharedPreferences sp = PrefsProvider.getUserInfoPrefs(context);
            String json = sp.getString("UserInfo", "");
            if (!TextUtils.isEmpty(json)) {
                CustomersEntity userInfo = new Gson().fromJson(json, CustomersEntity.class);
                cusId = userInfo.getCusID();
            }
        }
        return cusId;
    }

    public static String getAuthType(Context context) {
        if (TextUtils.isEmpty(authType)) {
            SharedPreferences sp = PrefsProvider.getUserInfoPrefs(context);
            String json = sp.getString("UserInfo", "");
            if (!TextUtils.isEmpty(json)) {
                CustomersEntity userInfo = new Gson().fromJson(json, CustomersEntity.class);
                authType = userInfo.getAuthType();
            }
        }
        return authType;
    }

    /**
     * The token is stored under CusToken and is not read from the UserInfo JSON.
     */
    public static String getCusToken(Context context) {
        if (TextUtils.isEmpty(cusToken)) {
            SharedPreferences sp = PrefsProvider.getUserInfoPrefs(context);
            cusToken = sp.getString("CusToken", "");
        }
        return cusToken;
    }

    public static String getUserMobile(Context context) {
        if (TextUtils.isEmpty(userMobile)) {
            SharedPreferences sp = PrefsProvider.getUserInfoPrefs(context);
            userMobile = sp.getString("UserMobile", "");
        }
        return userMobile;
    }

    /**
     * Always reads preferences and is never cached. Gson returns null for the empty default
     * string, so a logged-out user gets a new, empty CustomersEntity instead of null.
     */
    public static CustomersEntity getUserInfo(Context context) {
        SharedPreferences sp = PrefsProvider.getUserInfoPrefs(context);
        String json = sp.getString("UserInfo", "");
        CustomersEntity user = new Gson().fromJson(json, CustomersEntity.class);
        return user == null ? new CustomersEntity() : user;
    }
}
