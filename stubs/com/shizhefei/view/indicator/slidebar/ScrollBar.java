// replacement: the mark an Indicator draws on its selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface ScrollBar {

    /** Draws the mark for the selected tab, whose bounds are given in the canvas' coordinates. */
    void draw(Canvas canvas, Rect tabBounds);
}
