/*
 * Hands out SharedPreferences: the app's default preferences plus three private named files for
 * app configuration, user information and car orders. The named files are opened through the
 * application context, so any Context passed in returns the same file.
 */
package cn.galtalix.car.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 用于访问SharedPreferences
 */

public class PrefsProvider {
    public static SharedPreferences getDefaultPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 应用配置信息存储
     */
    public static SharedPreferences getAppConfigPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /**
     * 用户信息存储
     */
    public static SharedPreferences getUserInfoPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /**
     * 租车订单数据本地化
     */
    public static SharedPreferences getCarOrderPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("car_order", Context.MODE_PRIVATE);
    }
}
