/*
 * Runs an AMap location client for one Activity and routes each update to a LocationCallback by
 * outcome. A null result reports an error message, a non-success error code reports a failure, and
 * a successful fix is first written to the default preferences and then reported. startLocation
 * first tears down any client this helper holds, so each helper has at most one running client.
 * stopLocation releases it.
 */
package cn.galtalix.car.android.utils.location;

import android.app.Activity;

import cn.galtalix.car.android.utils.PrefsProvider;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位的封装：成功的定位同时保存到默认偏好 AMapLat_Location / AMapLng_Location。
 */
public class LocationHelper implements AMapLocationListener {
    private final Activity activity;
    private final LocationCallback callback;
    /**
     * Null while stopped; each startLocation replaces it with a new client.
     */
    private AMapLocationClient client;

    public LocationHelper(Activity activity, LocationCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * @param once     只定位一次
     * @param interval 连续定位的间隔（毫秒）
     */
    public void startLocation(boolean once, int interval) {
        stopLocation();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(once);
        option.setInterval(interval);
        client = new AMapLocationClient(activity.getApplicationContext());
        client.setLocationOption(option);
        client.setLocationListener(this);
        client.startLocation();
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
            // onDestroy follows stop to release the client, and the field is nulled so a second
            // stopLocation does nothing.
            client.onDestroy();
            client = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            callback.onLocationError("定位失败");
        } else if (aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            callback.onLocationFailed(aMapLocation);
        } else {
            // Values are stored as strings, for example 31.23 becomes "31.23"; apply writes to
            // disk asynchronously.
            PrefsProvider.getDefaultPrefs(activity).edit()
                    .putString("AMapLat_Location", String.valueOf(aMapLocation.getLatitude()))
                    .putString("AMapLng_Location", String.valueOf(aMapLocation.getLongitude()))
                    .apply();
            callback.onLocationSuccess(aMapLocation);
        }
    }
}
