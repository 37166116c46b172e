/*
 * Builds a horizontal bar in code: a back label that calls onBackPressed on the hosting Activity,
 * and a centred title taking the remaining width.
 */
package cn.galtalix.car.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回，中间标题。
 */
public class ActionBarView extends LinearLayout {
    private final TextView titleView;

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView backView = new TextView(context);
        backView.setText("返回");
        // Padding values are raw pixels, not dp.
        backView.setPadding(24, 24, 24, 24);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing when the view's context is not an Activity itself, for example
                // a wrapping context.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        addView(backView);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        // Width 0 with weight 1 makes the title fill whatever space the back label leaves.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTextViewText(int resId) {
        titleView.setText(resId);
    }

    public void setTextViewText(String text) {
        titleView.setText(text);
    }
}
