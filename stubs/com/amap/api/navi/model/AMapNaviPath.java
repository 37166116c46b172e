// stand-in (navigation engine not rebuilt): the calculated route, straight lines from the start through the way points to the end.
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviPath {
    private final List<NaviLatLng> coordList;
    private final int allLength;
    private final int allTime;

    public AMapNaviPath(List<NaviLatLng> coordList, int allLength, int allTime) {
        this.coordList = coordList;
        this.allLength = allLength;
        this.allTime = allTime;
    }

    public NaviLatLng getEndPoint() {
        return coordList.get(coordList.size() - 1);
    }

    /** Length in metres. */
    public int getAllLength() {
        return allLength;
    }

    /** Expected driving time in seconds. */
    public int getAllTime() {
        return allTime;
    }
}
