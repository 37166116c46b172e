/*
 * Asks the user to confirm renting a chosen car, shows how many minutes they have to find it, and
 * creates the order on confirm. The constructor inflates, fades in and shows the window at once,
 * then initViews routes both buttons to this class's own onClick. Confirm checks the network,
 * decodes the car JSON, measures the distance from the stored current position and passes
 * everything to OrderManager before closing the popup. Cancel only closes it.
 */
package cn.galtalix.car.android.view.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtalix.car.android.entity.EVCInfoEntity;
import cn.galtalix.car.android.entity.EVCOrderBillsEntity;
import cn.galtalix.car.android.order.OrderManager;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.DialogUtils;
import cn.galtalix.car.android.utils.DistanceUtils;
import cn.galtalix.car.android.utils.UserInfoCache;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.Gson;

public class UserCarPopup implements OnClickListener {
    private PopupWindow popupWindow;
    private View contentView;
    private Context context;

    private String entityJson;
    private String extraInfo;

    private RelativeLayout layout;

    //寻车时间
    private int durationSeconds = 15 * 60;

    public UserCarPopup(Context context, View anchorView, String entityJson, String extraInfo, int seconds) {

        this.entityJson = entityJson;
        this.extraInfo = extraInfo;

        this.context = context;
        durationSeconds = seconds;

        popupWindow = new PopupWindow(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_usercar, null);
        //设置弹框的宽度和高度
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹框可以关闭
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置焦点可以触摸
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置显示的View
        popupWindow.setContentView(contentView);
        // 弹框内容布局，淡入动画
        layout = (RelativeLayout) contentView.findViewById(R.id.ll_popup);
        layout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.activity_fade_in));

        // The window is shown before initViews runs, but both run in the same constructor call on
        // the UI thread, so the buttons are wired before any tap can be handled.
        popupWindow.showAtLocation(anchorView, Gravity.TOP, 10, 10);

        //初始化点击事件
        initViews();
    }


    private void initViews() {
        Button confirm = (Button) contentView.findViewById(R.id.btnConfirm);
        confirm.setOnClickListener(this);

        Button cancel = (Button) contentView.findViewById(R.id.btnCancel);
        cancel.setOnClickListener(this);

        //寻车时间
        String minute = durationSeconds / 60 + "";
        // The minute text comes from integer division, which truncates: 900 seconds gives "15" and
        // 150 seconds gives "2".
        TextView txtSeek = (TextView) contentView.findViewById(R.id.txtSeekTime);
        txtSeek.setText(context.getString(R.string.seek_car_time, minute));

    }


    /**
     * The car's latitude and longitude strings go through Double.parseDouble, so a null or
     * non-numeric value in entityJson throws before any order is built.
     */
    private void submitOrder() {

        //解析车辆信息
        EVCInfoEntity entity = new Gson().fromJson(entityJson, EVCInfoEntity.class);

        // 距离
        float distance = DistanceUtils.calculateDistance(
                AppGlobals.latitude, AppGlobals.longitude, Double.parseDouble(entity.getLatitude_AMap()),
                Double.parseDouble(entity.getLongitude_AMap()));


        // The order object carries only the car ID and customer ID; engine number, operation type,
        // distance and the whole entity reach createOrder as separate arguments.
        EVCOrderBillsEntity order = new EVCOrderBillsEntity();
        order.setEVCID(entity.getEVCID());
        order.setCusID(UserInfoCache.getCusId(context));

        // distanceText is the float's default string form with no rounding or unit, so 1234.5
        // becomes "1234.5".
        String evcENo, operType, distanceText;
        evcENo = entity.getEVCENo();
        operType = entity.getOperType();
        // 距离
        distanceText = distance + "";

        //创建订单
        OrderManager.getInstance(context.getApplicationContext()).createOrder(context, new Gson().toJson(order), evcENo, operType, distanceText, entity);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_popup:
            // Cancel closes the popup without creating an order.
            case R.id.btnCancel:
                dismissPopup();
                break;
            // 寻车  立即租车
            case R.id.btnConfirm:
                confirm();
                break;
            default:
                break;
        }
    }

    private void confirm() {
        // Without a network the popup stays open and only a toast appears; with one, the order
        // request starts and the popup closes without waiting for the result.
        if (!AppGlobals.isNetworkAvailable(context)) {
            new DialogUtils().showShortToast(context,
                    context.getResources().getString(R.string.network_ungelivable));
        } else {
            //创建订单
            submitOrder();

            //关闭弹框
            dismissPopup();
        }
    }

    private void dismissPopup() {
        popupWindow.dismiss();
        layout.clearAnimation();
    }
}
