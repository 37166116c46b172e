/*
 * Shows a short text in a small popup centred over an anchor view and hides it two seconds after
 * the latest call. getInstance hands out one shared instance. showText sets the text, shows the
 * window and restarts the dismiss timer. release clears the shared instance, cancels the timer and
 * closes the window. Dismissal runs through a Handler message with what 0, so each new showText
 * replaces the pending message instead of adding another.
 */
package cn.galtalix.car.android.view.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.mingruiyun.car.chuxing.R;

/**
 * 首字母滑动时弹框
 */
public class FirstCharPopup {

    /**
     * Once this is set, getInstance ignores its arguments, so later callers get the popup bound to
     * the first activity and anchor until release clears it.
     */
    private static FirstCharPopup instance;

    private PopupWindow popupWindow;

    private Activity activity;
    private TextView textView;
    private View anchorView;

    public FirstCharPopup(Activity activity, View anchorView) {

        this.activity = activity;
        this.anchorView = anchorView;

        popupWindow = new PopupWindow(activity);
        // The inflated root is cast straight to TextView, so popupwindow_firstchar must have a
        // TextView as its root element.
        textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.popupwindow_firstchar, null);

        //设置弹框的宽度和高度
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹框可以关闭
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //不获取焦点，点击外部可关闭
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        //设置显示的View
        popupWindow.setContentView(textView);
    }

    public static FirstCharPopup getInstance(Activity activity, View anchorView) {
        if(instance == null)
            instance = new FirstCharPopup(activity, anchorView);

        return instance;
    }

    public void showText(String text) {
        textView.setText(text);
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        // Removing the pending message first means rapid calls push the dismissal back: calls at
        // t=0 and t=1500 ms close the popup at t=3500 ms, not at t=2000 ms.
        dismissHandler.removeMessages(0);
        dismissHandler.sendEmptyMessageDelayed(0, 2000);
    }

    public void release() {
        // Clearing the instance lets the next screen build a popup bound to its own activity;
        // pending dismissals are dropped so none run afterwards, and a popup still showing is
        // closed now.
        instance = null;
        dismissHandler.removeMessages(0);
        popupWindow.dismiss();
    }

    private Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The guard makes a late message harmless when the window was already closed, for
            // example by release or an outside tap.
            if(popupWindow != null && popupWindow.isShowing())
                popupWindow.dismiss();
        }
    };


}
