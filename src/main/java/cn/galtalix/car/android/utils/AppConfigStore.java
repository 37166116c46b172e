/*
 * Reads and writes one SharedPreferences file. A key is first read as a plain entry; if it is
 * missing, it is looked up as a field of the AppConfigEntity parsed from the JSON under
 * KEY_APP_CONFIG. The lookup uses reflection on the declared field, so the key must match the Java
 * field name exactly.
 */
package cn.galtalix.car.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.galtalix.car.android.entity.AppConfigEntity;

import com.google.gson.Gson;

import java.lang.reflect.Field;

/**
 * 应用配置信息的读写。服务器配置（AppConfigEntity 的 JSON）保存在键 "AppConfig" 下，
 * 其它键按原样保存，都在 PrefsProvider.getAppConfigPrefs 中。
 */
public class AppConfigStore {

    /** 服务器配置 JSON 所在的键 */
    public static final String KEY_APP_CONFIG = "AppConfig";

    /**
     * 读取服务器配置中名为 key 的字段（字段名即 AppConfigEntity 的属性名），没有配置或没有该字段时返回 null
     */
    public static Object getConfigValue(Context context, String key) {
        String json = PrefsProvider.getAppConfigPrefs(context).getString(KEY_APP_CONFIG, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The whole JSON is parsed again on every call; no parsed copy is kept.
            AppConfigEntity config = new Gson().fromJson(json, AppConfigEntity.class);
            if (config == null) {
                return null;
            }
            // Only fields declared in AppConfigEntity itself are found; any other name ends in
            // NoSuchFieldException and a null result.
            Field field = AppConfigEntity.class.getDeclaredField(key);
            field.setAccessible(true);
            return field.get(config);
        } catch (NoSuchFieldException e) {
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 先读原样保存的键，没有时读服务器配置中的同名字段，都没有时返回 def
     */
    public static String getString(Context context, String key, String def) {
        SharedPreferences prefs = PrefsProvider.getAppConfigPrefs(context);
        // The null default tells a missing key apart from a stored empty string, which is returned
        // as is.
        String value = prefs.getString(key, null);
        if (value != null) {
            return value;
        }
        Object configValue = getConfigValue(context, key);
        // Non-string field values are turned into text, e.g. an Integer 3 becomes "3".
        return configValue == null ? def : String.valueOf(configValue);
    }

    /**
     * value 为 null 时删除该键
     */
    public static void putString(Context context, String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background.
        PrefsProvider.getAppConfigPrefs(context).edit().putString(key, value).apply();
    }
}
