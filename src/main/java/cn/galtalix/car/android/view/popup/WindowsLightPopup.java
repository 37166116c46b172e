/*
 * Shows a full-screen prompt with a close icon and a submit button, and reports a submit tap
 * through WindowsLightCallback. The constructor builds, fades in and shows the window, so callers
 * need no further call. The buttons are bound only after showAtLocation succeeds. A
 * BadTokenException from an anchor whose window is gone is caught, the popup is dismissed and the
 * buttons are left unbound.
 */
package cn.galtalix.car.android.view.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.mingruiyun.car.chuxing.R;

/**
 * 还车提示popup
 */
public class WindowsLightPopup {

    private Context context;
    private PopupWindow popupWindow;

    public WindowsLightPopup(Context context, View anchorView, WindowsLightCallback callback) {

        this.context = context;
        this.callback = callback;

        popupWindow = new PopupWindow(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popupwindow_return_car_windows_light, null, false);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹框可以关闭
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置焦点可以触摸
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置显示的View
        popupWindow.setContentView(view);


        // 弹框内容布局，淡入动画
        final RelativeLayout popupLayout = (RelativeLayout) view.findViewById(R.id.ll_popup);
        // The animation is cleared by either button before or after it finishes, so closing never
        // waits for the fade-in.
        popupLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.activity_fade_in));

        // 显示弹框
        try {
            // The window is shown from the constructor, and bindButtons runs only if this call
            // does not throw.
            popupWindow.showAtLocation(anchorView, Gravity.TOP, 10, 10);

            bindButtons(view, popupWindow, popupLayout);
        } catch (WindowManager.BadTokenException e) {
            popupWindow.dismiss();
            e.printStackTrace();
        }

    }

    /**
     * Assigned only in the constructor; a null value would make a submit tap throw.
     */
    private WindowsLightCallback callback;

    public interface WindowsLightCallback {
        void onSubmit();
    }

    private void bindButtons(View contentView, final PopupWindow popupWindow, final RelativeLayout popupLayout) {
        ImageView imgClose = (ImageView) contentView.findViewById(R.id.imgClose);
        Button btnSubmit = (Button) contentView.findViewById(R.id.btnSubmit);

        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 关闭弹框
                popupWindow.dismiss();
                popupLayout.clearAnimation();
            }
        });

        btnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The callback fires before the popup closes, so any work it does still sees the
                // prompt on screen.
                callback.onSubmit();

                // 关闭弹框
                popupWindow.dismiss();
                popupLayout.clearAnimation();
            }
        });
    }

}
