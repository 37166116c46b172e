// stand-in (map renderer not rebuilt): what feeds the map the user's own location.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    /** Called by AMap when its my-location layer is turned on; the source then reports fixes to the listener. */
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
