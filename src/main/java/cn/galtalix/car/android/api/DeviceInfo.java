/*
 * Supplies device details for request headers through one lazily created shared instance. The OS
 * release, model and app version name are read once in the constructor. getNetState asks
 * ConnectivityManager again on every call.
 */
package cn.galtalix.car.android.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 请求头中的设备信息：系统版本、机型、应用版本、网络状态。
 * 前三项在创建时取一次，网络状态每次现取。
 */
public class DeviceInfo {
    /**
     * Created on the first getInstance call and reused afterwards. Later callers' contexts are
     * ignored.
     */
    private static DeviceInfo instance;

    private Context context;
    private String osVersion;
    private String phoneType;
    private String appVersion;

    private DeviceInfo(Context context) {
        this.context = context;
        // String.valueOf turns a null build field into the text "null" rather than a null header.
        osVersion = String.valueOf(Build.VERSION.RELEASE);
        phoneType = String.valueOf(Build.MODEL);
        // Stays empty if the package lookup fails or the version name is null.
        appVersion = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                appVersion = info.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton does not hold onto the activity that
            // first asked for it.
            instance = new DeviceInfo(context.getApplicationContext());
        }
        return instance;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * "WIFI"、"MOBILE" 等连接类型名，无网络时为 "NONE"
     */
    public String getNetState() {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // A network that is present but not connected also falls through to "NONE".
            if (info != null && info.isConnected()) {
                return info.getTypeName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "NONE";
    }
}
