// stand-in (navigation engine not rebuilt): the kinds of navigation AMapNavi.startNavi runs.
package com.amap.api.navi.enums;

public class NaviType {
    /** Follows the device's GPS fixes. */
    public static final int GPS = 1;
    /** Drives the route by itself. */
    public static final int EMULATOR = 2;
}
