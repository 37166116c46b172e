// stand-in (navigation screen not rebuilt): what the navigation view would show.
package com.amap.api.navi;

public class AMapNaviViewOptions {
    /**
     * The flag is dropped here; AMap's options keep it for the navigation view.
     */
    public void setTrafficBarEnabled(boolean enabled) {
    }
}
