/*
 * Starts the in-app navigation screen by intent, passing the destination as the double extras Lat
 * and Lng.
 */
package cn.galtalix.car.android.utils.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.galtalix.car.android.activity.MapNavigationActivity;

/**
 * 路线导航
 */
public class RouteUtils {

    /**
     * 打开应用内的地图导航界面，从当前位置导航到 (lat, lng)（高德坐标）。
     * anchor、name 与 type（1 取还车网点，2 网点卡片）现在不影响导航界面。
     */
    public static void showMarker(Context context, View anchor, double lat, double lng, String name, int type) {
        Intent intent = new Intent(context, MapNavigationActivity.class);
        intent.putExtra("Lat", lat);
        intent.putExtra("Lng", lng);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
