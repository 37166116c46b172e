/*
 * Runs the in-use screen for the current rental, taking the order from OrderManager and refreshing
 * it there. One Handler drives two loops, a one-second ride timer and a one-minute fee request,
 * and both are stopped in onDestroy. Location updates run only between onResume and onPause, and
 * each successful fix is written to AppGlobals. Server answers arrive in onDataLoaded by tag: a
 * door or trunk command leads to a vehicle status reload, and a return-allowed answer opens two
 * confirmation popups before the return scanner. The order status listener closes the screen when
 * no order remains or when a cancel or return succeeds.
 */
package cn.galtalix.car.android.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.entity.EVCInfoEntity;
import cn.galtalix.car.android.entity.EVCState;
import cn.galtalix.car.android.entity.OrderEntity;
import cn.galtalix.car.android.order.OrderManager;
import cn.galtalix.car.android.utils.AmountFormatter;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.DialogUtils;
import cn.galtalix.car.android.utils.OperationEnum;
import cn.galtalix.car.android.utils.ProgressTextUtil;
import cn.galtalix.car.android.utils.location.LocationCallback;
import cn.galtalix.car.android.utils.location.LocationHelper;
import cn.galtalix.car.android.utils.qrcode.CaptureActivity;
import cn.galtalix.car.android.view.popup.MorePopupMenu;
import cn.galtalix.car.android.view.popup.ReturnChargePopup;
import cn.galtalix.car.android.view.popup.WindowsLightPopup;
import cn.mingruiyun.car.chuxing.R;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;

import java.util.Locale;

/**
 * 用车中页面：用车时长（extra "StartTime" 为已用车的秒数）、当前费用、车辆状态，开关车门和后备箱，
 * 扫码充电，还车（先确认门窗车灯和充电，再扫码）或到充电网点还车。
 * 经 OrderManager 以本类名刷新订单，监听状态 1 刷新、4 取消、6 还车。
 */
public class IsDrivingActivity extends BaseActivity {
    /** 扫码页的请求码即其 calling：1 扫码充电，2 扫码还车 */
    private static final int SCAN_CHARGE = 1, SCAN_RETURN = 2;

    private OrderEntity order;
    private EVCInfoEntity carInfo;
    private TextView txtUseTime, txtAmount, txtPower, txtBatteryLife, txtCarState;
    private MorePopupMenu morePopupMenu;
    private OperationEnum command; // 最近发出的控车指令
    private int startSeconds; // 打开页面时已用车的秒数
    /**
     * elapsedRealtime captured at open; the ticker measures from here, so wall-clock changes do
     * not shift the timer.
     */
    private long openedAt;
    private final Handler handler = new Handler();
    private LocationHelper locationHelper;

    /** 每秒刷新用车时长 */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // e.g. 3600 seconds at open plus 125 elapsed gives 3725, shown as 01:02:05; hours are
            // not capped at 24.
            long seconds = startSeconds + (SystemClock.elapsedRealtime() - openedAt) / 1000;
            txtUseTime.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            // Reposts itself, so only the handler cleanup in onDestroy ends the loop.
            handler.postDelayed(this, 1000);
        }
    };

    /** 每分钟刷新当前费用 */
    private final Runnable amountLoader = new Runnable() {
        @Override
        public void run() {
            // Skipped until an order with vehicle info has been shown, but the loop keeps
            // rescheduling either way.
            if (order != null && carInfo != null) {
                CarApi.getCurrentAmount(context, order.getOrderID(), order.getOrderStartTime(), carInfo.getEVCID(), IsDrivingActivity.this);
            }
            handler.postDelayed(this, 60000);
        }
    };

    /** 页面显示时持续定位：地图暂停后不再更新位置，还车检查和结算要发送当前位置 */
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationSuccess(AMapLocation aMapLocation) {
            // Only a successful fix updates the shared coordinates; failures and errors leave the
            // last values in place.
            AppGlobals.latitude = aMapLocation.getLatitude();
            AppGlobals.longitude = aMapLocation.getLongitude();
        }

        @Override
        public void onLocationFailed(AMapLocation aMapLocation) {
        }

        @Override
        public void onLocationError(String msg) {
        }
    };

    private final OrderManager.OrderStatusListener statusListener = new OrderManager.OrderStatusListener() {
        @Override
        public void onOrderStatusChanged(int status, boolean success, OrderEntity changed, String msg) {
            switch (status) {
                case 1: // 订单已刷新，没有进行中的订单时关闭
                    if (success) {
                        // A successful refresh with no order, or with an order that has no ID,
                        // means the rental is over.
                        if (changed == null || TextUtils.isEmpty(changed.getOrderID())) {
                            finish();
                        } else {
                            // Otherwise the refreshed order replaces the shown one, and the fee
                            // and vehicle status are fetched again.
                            showOrder(changed);
                        }
                    }
                    break;
                case 4: // 已取消用车
                case 6: // 已还车
                    // Failures keep the screen open, and no message is shown here.
                    if (success) {
                        finish();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_is_driving);
        txtUseTime = (TextView) findViewById(R.id.txtUseTime);
        txtAmount = (TextView) findViewById(R.id.txtAmount);
        txtPower = (TextView) findViewById(R.id.txtPower);
        txtBatteryLife = (TextView) findViewById(R.id.txtBatteryLife);
        txtCarState = (TextView) findViewById(R.id.txtCarState);
        OrderManager manager = OrderManager.getInstance(appContext);
        manager.addActivity(this);
        manager.addStatusListener(statusListener);
        // Shown before startSeconds is read, because the fallback below needs the order's start
        // time.
        showOrder(manager.getOrder());
        // The default is computed even when the extra is present; with no order yet it falls into
        // the catch and gives 0.
        startSeconds = getIntent().getIntExtra("StartTime", secondsSinceStart());
        openedAt = SystemClock.elapsedRealtime();
        handler.post(ticker);
        // The first scheduled fee poll waits a minute, because showOrder already requested the fee
        // once.
        handler.postDelayed(amountLoader, 60000);
        manager.refreshOrderStatus(context, IsDrivingActivity.class.getSimpleName());
        locationHelper = new LocationHelper(this, locationCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location runs only while the screen is visible, with 3000 passed as the interval
        // argument.
        locationHelper.startLocation(false, 3000);
    }

    @Override
    protected void onPause() {
        locationHelper.stopLocation();
        super.onPause();
    }

    /** 未带 "StartTime" 时按订单的开始时间计算 */
    private int secondsSinceStart() {
        try {
            // e.g. a start 10 minutes ago gives 600; a start in the future is clamped to 0, and
            // any parse error gives 0.
            return (int) Math.max(0, (System.currentTimeMillis() - AmountFormatter.parseDate(order.getOrderStartTime()).getTime()) / 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    /** 显示订单的车辆，并取当前费用和车辆状态 */
    private void showOrder(OrderEntity newOrder) {
        // Orders without vehicle info are ignored, leaving the previous order and car in place.
        if (newOrder == null || newOrder.getEVCInfo() == null) {
            return;
        }
        order = newOrder;
        carInfo = order.getEVCInfo();
        ((TextView) findViewById(R.id.txt_CarName)).setText(carInfo.getEVCBNAME() + carInfo.getEVCModelName());
        ((TextView) findViewById(R.id.txt_CarID)).setText(carInfo.getEVCLicense());
        CarApi.getCurrentAmount(context, order.getOrderID(), order.getOrderStartTime(), carInfo.getEVCID(), this);
        CarApi.getEvcState(context, carInfo.getEVCID(), this);
    }

    public void onClickListener(View view) {
        // Every button needs a car, so clicks that come before the first valid order are dropped.
        if (carInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_open_door:
                sendCommand(OperationEnum.OPENDOOR);
                break;
            case R.id.btn_close_door:
                sendCommand(OperationEnum.CLOSEDOOR);
                break;
            case R.id.btn_open_trunk:
                sendCommand(OperationEnum.TRUNK);
                break;
            case R.id.btn_charge: // 扫充电桩二维码开始充电
                openScanner(SCAN_CHARGE);
                break;
            case R.id.btnReturnCar: // 先问服务器能否在当前位置还车
                showLoading("");
                // The loading indicator is dismissed when the tag 5 answer arrives, and that
                // answer starts the return confirmations.
                CarApi.getReturnType(context, carInfo.getRLID(), carInfo.getEVCID(), "", this);
                break;
            case R.id.btn_return_charge: // 到充电网点还车
                if (cameraReady()) {
                    Intent intent = new Intent(this, ReturnCarChargeOperaActivity.class);
                    intent.putExtra("RLID", carInfo.getRLID());
                    intent.putExtra("EVCID", carInfo.getEVCID());
                    startActivity(intent);
                }
                break;
            case R.id.txtMore:
                if (morePopupMenu == null) {
                    // Created on first use and reused afterwards.
                    morePopupMenu = new MorePopupMenu(context);
                }
                morePopupMenu.showMenu(findViewById(R.id.action_bar));
                break;
            case R.id.btn_pop_car_address: // 车辆位置
                openFromMenu(new Intent(this, CarLocationActivity.class).putExtra("CarInfo", new Gson().toJson(carInfo))
                        .putExtra("Latitude", carInfo.getLatitude_AMap()).putExtra("Longitude", carInfo.getLongitude_AMap()));
                break;
            case R.id.btn_pop_return_netpoint: // 还车网点
                openFromMenu(new Intent(this, ReturnPointActivity.class).putExtra("RLID", carInfo.getRLID())
                        .putExtra("EVCID", carInfo.getEVCID()));
                break;
            case R.id.btn_pop_problem: // 常见问题
                openFromMenu(new Intent(this, CommonProblemActivity.class));
                break;
            case R.id.txt_useRule: // 计价规则
                openFromMenu(new Intent(this, ValuationRuleActivity.class).putExtra("EVCID", carInfo.getEVCID())
                        .putExtra("OrderID", order.getOrderID()));
                break;
        }
    }

    private void openFromMenu(Intent intent) {
        morePopupMenu.dismissMenu();
        // The menu closes even when the target screen is not opened; when offline, a tip is shown
        // instead.
        if (AppGlobals.isNetworkAvailable(context)) {
            startActivity(intent);
        } else {
            new DialogUtils().showTip(context, getString(R.string.network_ungelivable));
        }
    }

    /** 网络控车：指令名即 OperationEnum 的名称 */
    private void sendCommand(OperationEnum operation) {
        command = operation;
        // Remembered so the tag 41 answer can name what happened; the order token is sent with
        // each command.
        CarApi.controlEvc(appContext, carInfo.getEVCENo(), operation.name(), order.getOrderToken(), this);
    }

    /** 相机权限已有时返回 true，否则申请，授权后再点一次 */
    private boolean cameraReady() {
        if (AppGlobals.isAndroidMOrLater() && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 124);
            return false;
        }
        return true;
    }

    private void openScanner(int calling) {
        if (cameraReady()) {
            // Using calling as the request code lets onActivityResult match the result back to the
            // kind of scan.
            startActivityForResult(new Intent(this, CaptureActivity.class).putExtra("calling", calling), calling);
        }
    }

    /** 还车前的两步确认：门窗车灯，然后充电枪，再扫码还车 */
    private void confirmReturn() {
        final View anchor = findViewById(R.id.action_bar);
        new WindowsLightPopup(context, anchor, new WindowsLightPopup.WindowsLightCallback() {
            @Override
            public void onSubmit() {
                // The charging popup is created only after the first popup is submitted, so the
                // scanner opens only after both confirmations.
                new ReturnChargePopup(context, anchor, new ReturnChargePopup.ReturnChargeCallback() {
                    @Override
                    public void onSubmit() {
                        openScanner(SCAN_RETURN);
                    }
                });
            }
        });
    }

    @Override
    public boolean onDataLoaded(Object tag, Object data) {
        switch ((Integer) tag) {
            case 5: // 可以还车
                dismissLoading();
                confirmReturn();
                break;
            case 16: // 当前费用
                // The fee arrives as a string and is formatted before the currency unit is
                // appended.
                txtAmount.setText(AmountFormatter.format((String) data) + "元");
                break;
            case 41: // 控车指令已执行，刷新车辆状态
                // Any command other than the two door commands, including none, makes the tip
                // report the trunk.
                new DialogUtils().showTip(context, command == OperationEnum.OPENDOOR ? "车门已打开"
                        : command == OperationEnum.CLOSEDOOR ? "车门已锁好" : "后备箱已打开");
                CarApi.getEvcState(context, carInfo.getEVCID(), this);
                break;
            case 42: // 车辆状态
                EVCState state = (EVCState) data;
                ProgressTextUtil.setPercentText(state.getPower(), txtPower);
                txtBatteryLife.setText(getString(R.string.car_endurance) + state.getBatteryLife() + "km");
                txtCarState.setText(state.getEVCStateName());
                break;
        }
        // Every tag is reported as handled, including tags not listed above.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫码页开始充电后以 RESULT_FIRST_USER 返回
        if (requestCode == SCAN_CHARGE && resultCode == RESULT_FIRST_USER && carInfo != null) {
            new DialogUtils().showTip(context, "已开始充电");
            CarApi.getEvcState(context, carInfo.getEVCID(), this);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks stops both the timer loop and the fee loop, so neither touches a
        // finished screen.
        handler.removeCallbacksAndMessages(null);
        OrderManager manager = OrderManager.getInstance(appContext);
        // Unregistering keeps OrderManager from calling back into this closed activity.
        manager.removeStatusListener(statusListener);
        manager.removeActivity(this);
        if (morePopupMenu != null) {
            morePopupMenu.dismissMenu();
        }
        super.onDestroy();
    }
}
