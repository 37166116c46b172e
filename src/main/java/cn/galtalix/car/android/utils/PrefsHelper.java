package cn.galtalix.car.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 用于访问SharedPreferences
 */
public class PrefsHelper {
    /**
     * Static fields are replaced on every construction. Until one instance exists, the static
     * methods throw NullPointerException.
     */
    public static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    /**
     * 初始化
     */
    public PrefsHelper(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    /**
     * Retrieve a stored String value from the preferences.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     */
    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * Set a String value in the preferences.
     *
     * @param key   The name of the preference to modify.
     * @param value The new value for the preference.
     */
    public static void putString(String key, String value) {
        // A single shared editor is reused. apply() writes asynchronously.
        editor.putString(key, value).apply();
    }
}
