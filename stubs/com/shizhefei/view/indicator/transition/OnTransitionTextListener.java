// replacement: colours the text of a tab (the tab view itself when it is a TextView) by selection.
package com.shizhefei.view.indicator.transition;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private int selectColor = Color.BLACK;
    private int unSelectColor = Color.GRAY;

    public OnTransitionTextListener() {
    }

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    @Override
    public void onTransition(View tabItemView, int position, boolean selected) {
        if (tabItemView instanceof TextView) {
            ((TextView) tabItemView).setTextColor(selected ? selectColor : unSelectColor);
        }
    }
}
