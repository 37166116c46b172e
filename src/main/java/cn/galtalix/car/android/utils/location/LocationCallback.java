/*
 * Three outcomes of a location request: a fix, a result carrying an error code, or a plain message
 * when no result object arrived.
 */
package cn.galtalix.car.android.utils.location;

import com.amap.api.location.AMapLocation;

/**
 * 定位结果回调。
 */
public interface LocationCallback {
    void onLocationSuccess(AMapLocation aMapLocation);

    void onLocationFailed(AMapLocation aMapLocation);

    void onLocationError(String msg);
}
