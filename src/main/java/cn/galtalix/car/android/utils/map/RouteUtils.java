package cn.galtalix.car.android.utils.map;

import android.content.Context;
import android.view.View;

/**
 * 路线导航，同 utils.navigation.RouteUtils
 */
public class RouteUtils {

    public static void showMarker(Context context, View anchor, double lat, double lng, String name, int type) {
        cn.galtalix.car.android.utils.navigation.RouteUtils.showMarker(context, anchor, lat, lng, name, type);
    }
}
