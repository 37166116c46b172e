/*
 * Shows a full-screen popup with a close icon and a submit button, and reports a submit tap
 * through a single-method callback. The constructor inflates, fades in and shows the window right
 * away, so creating the object is enough to display it. The buttons are wired only after
 * showAtLocation succeeds. If the anchor's window token is invalid, the BadTokenException is
 * caught, the window is dismissed and no buttons are bound.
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

public class ReturnChargePopup
{

    private Context context;
    private PopupWindow popupWindow;

    public ReturnChargePopup(Context context, View anchorView, ReturnChargeCallback callback)
    {

        this.context = context;
        this.callback = callback;

        popupWindow = new PopupWindow(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popupwindow_return_car_charge, null, false);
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
        // The fade-in starts on the panel before the window is shown; both click handlers call
        // clearAnimation in case it is still running.
        popupLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.activity_fade_in));

        // 显示弹框
        try
        {
            // The 10,10 offset from the top is applied even though the window is MATCH_PARENT in
            // both directions.
            popupWindow.showAtLocation(anchorView, Gravity.TOP, 10, 10);
            bindButtons(view, popupWindow, popupLayout);

        } catch (WindowManager.BadTokenException e)
        {
            popupWindow.dismiss();
            e.printStackTrace();
        }

    }

    /**
     * Set only in the constructor and called only from the submit button, so a null callback makes
     * the submit tap throw.
     */
    private ReturnChargeCallback callback;

    public interface ReturnChargeCallback
    {
        void onSubmit();
    }

    private void bindButtons(View contentView, final PopupWindow popupWindow, final RelativeLayout popupLayout)
    {
        ImageView imgClose = (ImageView) contentView.findViewById(R.id.imgClose);
        Button btnSubmit = (Button) contentView.findViewById(R.id.btnSubmit);

        imgClose.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // 关闭弹框
                popupWindow.dismiss();
                popupLayout.clearAnimation();
            }
        });

        btnSubmit.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // The callback runs before dismissal, so any work it does sees the popup still
                // showing.
                callback.onSubmit();

                // 关闭弹框
                popupWindow.dismiss();
                popupLayout.clearAnimation();
            }
        });
    }

}
