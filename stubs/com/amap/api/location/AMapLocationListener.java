// stand-in (location device not rebuilt): receives the location client's reports on the main looper.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
