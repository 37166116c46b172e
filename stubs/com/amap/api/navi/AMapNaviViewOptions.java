// stand-in (navigation screen not rebuilt): what the navigation view would show.
package com.amap.api.navi;

public class AMapNaviViewOptions {
    private boolean trafficBarEnabled = true;

    public void setTrafficBarEnabled(boolean enabled) {
        trafficBarEnabled = enabled;
    }

    public boolean isTrafficBarEnabled() {
        return trafficBarEnabled;
    }
}
