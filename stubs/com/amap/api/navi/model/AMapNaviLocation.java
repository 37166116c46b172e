// stand-in (navigation engine not rebuilt): a device fix as GPS navigation reports it.
package com.amap.api.navi.model;

public class AMapNaviLocation {
    /** Metres per second. */
    private final float speed;
    private final long time;

    /**
     * coord is dropped here; AMap's class keeps it for getCoord.
     */
    public AMapNaviLocation(NaviLatLng coord, float speed, long time) {
        this.speed = speed;
        this.time = time;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTime() {
        return time;
    }
}
