/*
 * Wraps a PopupWindow sized to its inflated content; showMenu drops it below an anchor and
 * dismissMenu closes it only while it is showing.
 */
package cn.galtalix.car.android.view.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.mingruiyun.car.chuxing.R;

/**
 * 标题栏的"更多"菜单：车辆位置、还车网点、常见问题。
 * 菜单项在布局中以 android:onClick="onClickListener" 交给 context 所在的 Activity 处理，
 * 所以 context 必须是那个 Activity。
 */
public class MorePopupMenu {
    private PopupWindow popupWindow;

    public MorePopupMenu(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_more_menu, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹框可以关闭
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Focus lets the back key reach the popup, and outside touches dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * 在 anchor 下方靠右显示
     */
    public void showMenu(View anchor) {
        // With Gravity.END and no offsets, the popup's end edge lines up with the anchor's end.
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    public void dismissMenu() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
