/*
 * Reads display metrics from the context's resources to give screen size, status bar height and
 * dp-to-pixel conversion.
 */
package cn.galtalix.car.android.utils;

import android.content.Context;

/**
 * 屏幕尺寸与 dp/px 换算，返回值都是像素
 */
public class DensityUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度，取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the system dimen by name; an id of 0 means it was not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 与 dpToPx 相同
     */
    public static int dipToPx(Context context, float dip) {
        return dpToPx(context, dip);
    }
}
