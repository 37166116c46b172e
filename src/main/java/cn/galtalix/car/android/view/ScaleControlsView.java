/*
 * A map scale label whose text is the distance that 100 screen pixels cover.
 */
package cn.galtalix.car.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 地图比例尺：显示 100 像素对应的距离。
 */
public class ScaleControlsView extends TextView {

    public ScaleControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScalePerPixel(float metersPerPixel) {
        int meters = Math.round(metersPerPixel * 100);
        // Integer division truncates, so 1250 m shows as 1km and 999 m as 999m.
        setText(meters >= 1000 ? meters / 1000 + "km" : meters + "m");
    }
}
