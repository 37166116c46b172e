// stand-in (navigation screen not rebuilt): what AMapNaviView reports to the app.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviSetting();

    /** The user left navigation. */
    void onNaviCancel();

    /** The user pressed the view's exit button; return true when the app handles it, false to get onNaviCancel. */
    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean locked);

    /** Posted once after AMapNaviView.onCreate. */
    void onNaviViewLoaded();
}
