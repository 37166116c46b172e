/*
 * Screen shown between booking a car and starting to use it: it shows the booked car, its distance
 * and a find-car countdown, lets the user sound the horn or flash the lights over the network or
 * over Bluetooth, and then starts the rental. The order comes from OrderManager, or from the order
 * JSON saved in orderPrefs. The activity listens to OrderManager status changes, builds its views
 * once an order is known, and finishes when state 3 reports a started rental. Network commands go
 * through CarApi, with this activity receiving the replies in onDataLoaded, onLoadFailed and
 * onRequestFailed. Bluetooth commands go through a BluetoothController that is created the first
 * time Bluetooth mode is chosen. A broadcast receiver fills in the countdown, and onPause writes
 * the elapsed time back into the saved order JSON.
 */
package cn.galtalix.car.android.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.order.OrderManager;
import cn.galtalix.car.android.order.OrderManagerImpl;
import cn.galtalix.car.android.entity.EVCInfoEntity;
import cn.galtalix.car.android.entity.OrderEntity;
import cn.galtalix.car.android.entity.SeekCarTimeEntity;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.DialogUtils;
import cn.galtalix.car.android.utils.DistanceUtils;
import cn.galtalix.car.android.utils.ImageLoader;
import cn.galtalix.car.android.utils.LogUtil;
import cn.galtalix.car.android.utils.OperationEnum;
import cn.galtalix.car.android.utils.PrefsProvider;
import cn.galtalix.car.android.utils.bluetooth.BluetoothController;
import cn.galtalix.car.android.utils.bluetooth.DoorCommandBuilder;
import cn.galtalix.car.android.utils.navigation.RouteUtils;
import cn.galtalix.car.android.view.LoadingDialog;
import cn.galtalix.car.android.view.popup.MorePopupMenu;
import cn.galtalix.car.android.view.sweetdialog.SweetDialog;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONObject;

/**
 * 从车辆找车到开始用车blueTooth
 */
public class SearchCarActivityNewBlueTooth extends BaseActivity implements OrderManagerImpl.ActionCallback, BluetoothController.ControlCallback {

    /**
     * Writes the remaining time from each countdown broadcast into the two countdown TextViews;
     * see CountDownReceiver.
     */
    private CountDownReceiver countDownReceiver = new CountDownReceiver();
    private OrderEntity order;//整个界面都用到的订单数据实体类
    private EVCInfoEntity carInfo;  //车辆信息

    private Activity activity = this;
    private MorePopupMenu morePopupMenu;
    /**
     * Stays empty unless the order carries a token; initViews copies the token in, and sendCommand
     * passes it with every network command.
     */
    private String orderToken = "";
    private SharedPreferences orderPrefs;
    private ImageView imgSelectBluetooth, imgSelectNet;
    private LinearLayout layoutNetBlueTooth;
    private LoadingDialog loadingDialog;
    private View rootView;
    /**
     * True when the activity is recreated from saved state. In that case onCreate does not build
     * the views; they are built only after OrderManager reports a successful state-1 refresh.
     */
    private boolean restored;
    private TextView btnDidi, btnFlash, txtControlPrompt, txtUseNet, txtCountDownMin, txtSeekTime, txtCountDownSecond, txtUseBlueTooth;
    private String controlMode; // 控制车的方式：netWork:正在使用网络,bluetooth:正在使用蓝牙
    /**
     * Set by sendCommand just before each request, so that onDataLoaded and onLoadFailed can tell
     * which command a reply belongs to.
     */
    private String netCommand; // 记录请求发送的指令
    /**
     * Held until the controller calls onReadyToSend, which shows it as the prompt.
     */
    private String bluetoothMessage; // 记录蓝牙控车的提示文本
    /**
     * Null until setModeUi first runs in Bluetooth mode. Both paths that set controlMode to
     * bluetooth go through setModeUi, so sendOperation finds the controller already created.
     */
    private BluetoothController bluetoothController;
    private DialogUtils.UpdateDialog confirmDialog;

    /**
     * Called by OrderManager for status changes while this activity is registered, from onCreate
     * to onDestroy. Any open loading dialog is closed first; only states 1 and 3 are handled and
     * other states are ignored.
     */
    private OrderManager.OrderStatusListener orderStatusListener = new OrderManager.OrderStatusListener() {
        @Override
        public void onOrderStatusChanged(int state, boolean success, OrderEntity order, String msg) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            switch (state) {
                case 1://订车
                    // A successful state 1 reloads the order. A restored activity also builds its
                    // views here, because onCreate skipped that step.
                    if (success && order != null) {
                        initOrder();
                        if (restored) {
                            dismissLoading();
                            initViews();
                        }
                    } else {
                        //订单出问题
                        if (restored) {
                            new DialogUtils().showAlert(context, getString(R.string.order_error));
                        }
                    }
                    break;
                case 3://开始用车
                    if (success) {
                        LogUtil.debug("TAP", "onCallBack: 开始用车，结束当前页面");
                        // Once the rental has started, Bluetooth is disconnected and the screen
                        // closes.
                        disconnectBluetooth();
                        finish();
                    } else {
                        // The no-network tip appears only when msg is empty; a failure that
                        // carries a message gets no dialog here.
                        if (TextUtils.isEmpty(msg)) {
                            new DialogUtils().showTip(activity, getString(R.string.network_ungelivable));
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.activity_use_car_order, null);
        setContentView(rootView);
        orderPrefs = PrefsProvider.getCarOrderPrefs(appContext);
        restored = savedInstanceState != null;
        // Registered before either refresh is started, so the result of the refresh reaches the
        // listener.
        OrderManager.getInstance(appContext).addStatusListener(orderStatusListener);  //订单状态
        if (restored) {
            // On a restored start, only the status is refreshed and a loading dialog is shown; the
            // views wait for the listener.
            OrderManager.getInstance(appContext).refreshOrderStatus(context, getClass().getSimpleName());  // 刷新订单状态
            showLoading("");
        } else {
            initOrder();//初始化订单
            initViews();//初始化界面
            // On a fresh start, the screen is built at once from the cached order, and the status
            // is then refreshed on a background thread.
            new Thread() {
                @Override
                public void run() {
                    OrderManager.getInstance(appContext).refreshOrderStatus(context, SearchCarActivityNewBlueTooth.class.getSimpleName());
                }
            }.start();
        }
        // Runs on both paths. The reply reaches onDataLoaded, which updates the seek time only if
        // the views exist by then.
        CarApi.getFindCarTime(this, this);  //获取找车时间
    }

    private void initOrder() {
        // The order held by OrderManager takes priority; the JSON saved under isRunningOrder is
        // parsed only when OrderManager has none.
        order = OrderManager.getInstance(appContext).getOrder();
        if (order == null) {
            String order_result = orderPrefs.getString("isRunningOrder", "");
            if (!TextUtils.isEmpty(order_result)) {  //先从OrderManager去拿，拿不到再从orderPrefs，都没拿到为null
                Gson gson = new Gson();
                order = gson.fromJson(order_result, OrderEntity.class);
            }
        }
        // The car details shown on screen and used by every command are read from the EVCInfo of
        // whichever order was found.
        carInfo = order.getEVCInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        dismissLoading();
        // The status is refreshed again whenever the screen stops, so the listener can react to a
        // change made elsewhere.
        OrderManager.getInstance(appContext).refreshOrderStatus(context, getClass().getSimpleName());
        super.onStop();
    }

    private void initViews() {
        txtControlPrompt = (TextView) findViewById(R.id.txtControlPrompt);
        layoutNetBlueTooth = (LinearLayout) findViewById(R.id.rl_NetBlueTooth);
        txtUseNet = (TextView) findViewById(R.id.txtUseNet);
        imgSelectNet = (ImageView) findViewById(R.id.imgSelectNet);
        txtUseBlueTooth = (TextView) findViewById(R.id.txtUseBlueTooth);
        imgSelectBluetooth = (ImageView) findViewById(R.id.imgSelectBluetooth);
        btnDidi = (TextView) findViewById(R.id.btn_controlcar_didi);
        btnFlash = (TextView) findViewById(R.id.btn_controlcar_flash);

        // A missing network only shows a tip; the views are still built.
        if (!AppGlobals.isNetworkAvailable(SearchCarActivityNewBlueTooth.this)) {
            new DialogUtils().showTip(SearchCarActivityNewBlueTooth.this, getString(R.string.please_checknet));
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.broadcast.usecar");
        // The receiver is registered only inside initViews, which a restored activity reaches only
        // after a successful refresh, so onDestroy unregisters it only once the views are built.
        registerReceiver(countDownReceiver, filter); // 注册广播，接收倒计时时间
        txtCountDownMin = (TextView) findViewById(R.id.txtCountDownMin);
        txtCountDownSecond = (TextView) findViewById(R.id.txtCountDownSecond);
        //获取订单token
        if (!TextUtils.isEmpty(order.getOrderToken()))
            orderToken = order.getOrderToken();
        //获取距离
        SharedPreferences defaultPreferences = PrefsProvider.getDefaultPrefs(appContext);
        String distance;
        // A location is used only when both coordinates are non-zero. The computed distance is
        // then cached under Distance; without a location, the last cached value is shown, or "--"
        // if nothing was cached.
        if (AppGlobals.latitude != 0 && AppGlobals.longitude != 0) {
            distance = DistanceUtils.getDistanceMeters(AppGlobals.latitude, AppGlobals.longitude, carInfo.getLatitude_AMap(), carInfo.getLongitude_AMap());
            SharedPreferences.Editor editor = defaultPreferences.edit();
            editor.putString("Distance", distance);
            editor.apply();
        } else {
            distance = defaultPreferences.getString("Distance", "--");
        }
        //初始化activity_use_car_order布局
        txtSeekTime = (TextView) findViewById(R.id.txtSeekTime);
        // Shows the order's SeekEVCTime unchanged. A later find-car-time reply overwrites it with
        // the server value divided by 60.
        txtSeekTime.setText(getString(R.string.take_car_count_down_prompt, String.valueOf(order.getSeekEVCTime())));
        TextView txtDistance = (TextView) findViewById(R.id.txtDistance);
        txtDistance.setText(DistanceUtils.formatDistanceString(distance));

        final ImageView img_carPic = (ImageView) findViewById(R.id.img_CarPic);
        ImageLoader.loadUrlWithFallback(context, carInfo.getCarModelImg(), R.mipmap.ic_photo_loading, img_carPic);
        TextView txt_CarName = (TextView) findViewById(R.id.txt_CarName);
        // Brand name and model name are joined with no separator between them.
        txt_CarName.setText(carInfo.getEVCBNAME() + carInfo.getEVCModelName());
        TextView txt_CarID = (TextView) findViewById(R.id.txt_CarID);
        txt_CarID.setText(carInfo.getEVCLicense());
        TextView txtBatteryLife = (TextView) findViewById(R.id.txtBatteryLife);
        txtBatteryLife.setText(getString(R.string.car_endurance) + carInfo.getBatteryLife4Show() + "km");
        //RLName：取车地点
        TextView txtTakeCarAddress = (TextView) findViewById(R.id.txtTakeCarAddress);
        txtTakeCarAddress.setText(carInfo.getRLName());

        TextView txtTaxInPrice = (TextView) findViewById(R.id.txtTaxInPrice);
        // The cost estimate text is built by DistanceUtils from the car's data and appended to the
        // car_cost label.
        String taxInPrice = getString(R.string.car_cost) + DistanceUtils.buildPriceText(carInfo, context);  //用车费用估算
        txtTaxInPrice.setText(taxInPrice);
    }

    private void cancelOrder() {
        // Cancels through OrderManager and passes it the current loadingDialog. That field is null
        // unless confirmUseCar has already created a dialog.
        OrderManager.getInstance(appContext).cancelUse(context);
        OrderManager.getInstance(appContext).setProgressDialog(loadingDialog);
    }

    private void startUseCar() {
        // Unlocks through OrderManager with this activity as the callback. A successful start
        // shows up as state 3 in orderStatusListener, which finishes the screen.
        OrderManager.getInstance(appContext).unlockCar(context, this);
        OrderManager.getInstance(appContext).setProgressDialog(loadingDialog);
    }

    @Override
    void onBack() {
        // A restored screen whose order refresh failed never built its views and has no order to
        // wait for, so back simply leaves it.
        if (txtCountDownMin == null) {
            super.onBack();
            return;
        }
        // Back opens MainActivity with result "order" only when both countdown fields show
        // something other than "---"; otherwise the press does nothing.
        String minText = txtCountDownMin.getText().toString();
        String secText = txtCountDownSecond.getText().toString();
        if (!"---".equals(minText) && !"---".equals(secText)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("result", "order");
            startActivity(intent);
        }
    }

    /**
     * Click handler shared by the layout's views, which routes each click by view id.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.llChangeBluetooth: // 选择蓝牙或者网络连接
                // Legacy Android versions get a tip instead of the mode chooser.
                if (AppGlobals.isLegacyAndroid()) {
                    new DialogUtils().showTip(context, getString(R.string.unsupport_bluetooth));
                    break;
                }
                layoutNetBlueTooth.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_useRule:
                openValuationRule();
                break;
            case R.id.txt_cancle:
                cancelOrder();
                break;
            case R.id.txtMore:
                showMoreMenu();
                break;
            case R.id.txtDistance: // 路线导航
                showRoute();
                break;
            case R.id.btn_controlcar_didi: // 鸣笛
                // Each control button passes three things: its operation, the prompt text used in
                // Bluetooth mode, and the network command name.
                sendOperation(OperationEnum.HORN, getString(R.string.operation_whistle_ing), "WHISTLE");
                break;
            case R.id.btn_controlcar_flash: // 闪灯
                sendOperation(OperationEnum.LIGHT, getString(R.string.operation_flash_ing), "FLASHERS");
                break;
            case R.id.btnStartUsecar: // 开始用车
                confirmUseCar();
                break;
            case R.id.btn_pop_car_address: // 点击文字，查看车辆位置
                openCarLocation();
                break;
            case R.id.btn_pop_return_netpoint: // 点击文字，查看还车网点
                openReturnPoint();
                break;
            case R.id.btn_pop_problem: // 点击文字，常见问题
                openCommonProblem();
                break;
            // Tapping the chooser's background or its cancel text closes the chooser without
            // changing the mode.
            case R.id.parentView:
            case R.id.txtCancle:
                layoutNetBlueTooth.setVisibility(View.GONE);
                break;
            case R.id.txtUseNet:
                // The two mode rows call setModeUi with mirrored colours, tick visibility and
                // icons; choosing Bluetooth also creates the controller.
                controlMode = "netWork";
                setModeUi(R.string.usecar_by_net, R.color.theme_color, View.VISIBLE, R.color.colorblack, View.GONE, R.drawable.btn_car_didi_net_selector, R.drawable.btn_car_flash_net_selector);
                break;
            case R.id.txtUseBlueTooth:
                controlMode = "bluetooth";
                setModeUi(R.string.usecar_by_bt, R.color.colorblack, View.GONE, R.color.theme_color, View.VISIBLE, R.drawable.btn_car_didi_bt_selector, R.drawable.btn_car_flash_bt_selector);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.debug("TAP", "onActivityResult: ");
        switch (requestCode) {
            // When request 2001 returns RESULT_OK and a controller exists, scanning starts; any
            // other result or request code is ignored.
            case 2001:
                if (resultCode == RESULT_OK) {
                    if (bluetoothController != null) {
                        bluetoothController.startScan();
                    }
                }
                break;
        }
    }

    private void showMoreMenu() {
        // The popup menu is created on first use and reused after that.
        if (morePopupMenu == null) {
            morePopupMenu = new MorePopupMenu(context);
        }
        // The menu is anchored to the action bar view.
        View toolBar = findViewById(android.support.design.R.id.action_bar);
        morePopupMenu.showMenu(toolBar);
    }

    /**
     * 计价规则
     */
    private void openValuationRule() {
        // Each menu action closes the popup first, then opens its screen only when the network is
        // available.
        dismissMoreMenu();
        if (AppGlobals.isNetworkAvailable(context)) {
            Intent use_rule_intent = new Intent(this, ValuationRuleActivity.class);
            use_rule_intent.putExtra("EVCID", carInfo.getEVCID());
            use_rule_intent.putExtra("OrderID", order.getOrderID());
            startActivity(use_rule_intent);
        } else {
            new DialogUtils().showTip(context, getString(R.string.network_ungelivable));
        }
    }

    /**
     * 还车网点
     */
    private void openReturnPoint() {
        dismissMoreMenu();
        if (AppGlobals.isNetworkAvailable(context)) {
            Intent intent = new Intent(context, ReturnPointActivity.class);
            intent.putExtra("RLID", carInfo.getRLID());
            intent.putExtra("EVCID", carInfo.getEVCID());
            startActivity(intent);
        } else {
            new DialogUtils().showTip(context, getString(R.string.network_ungelivable));
        }
    }

    private void dismissMoreMenu() {
        if (morePopupMenu != null) {
            morePopupMenu.dismissMenu();
        }
    }

    /**
     * 常见问题
     */
    private void openCommonProblem() {
        dismissMoreMenu();
        if (AppGlobals.isNetworkAvailable(context)) {
            startActivity(new Intent(this, CommonProblemActivity.class));
        } else {
            new DialogUtils().showTip(context, getString(R.string.network_ungelivable));
        }
    }

    /**
     * 查看车辆位置
     */
    private void openCarLocation() {
        dismissMoreMenu();
        if (AppGlobals.isNetworkAvailable(context)) {
            Intent intent = new Intent(this, CarLocationActivity.class);
            // The target screen receives carInfo as JSON along with the car's two coordinates as
            // separate extras.
            intent.putExtra("CarInfo", new Gson().toJson(carInfo));
            intent.putExtra("Latitude", carInfo.getLatitude_AMap());
            intent.putExtra("Longitude", carInfo.getLongitude_AMap());
            startActivity(intent);
        } else {
            new DialogUtils().showTip(context, getString(R.string.network_ungelivable));
        }
    }

    /**
     * Applies one control mode to the screen. It hides the chooser, sets the prompt, sets each
     * row's colour and tick visibility, and swaps the top icons of the horn and flash buttons.
     */
    private void setModeUi(int title, int netTextColor, int netVisibility, int bluetoothTextColor, int bluetoothVisibility, int hornIcon, int flashIcon) {
        layoutNetBlueTooth.setVisibility(View.GONE);
        txtControlPrompt.setText(getString(title));
        txtUseNet.setTextColor(getResources().getColor(netTextColor));
        imgSelectNet.setVisibility(netVisibility);
        txtUseBlueTooth.setTextColor(getResources().getColor(bluetoothTextColor));
        imgSelectBluetooth.setVisibility(bluetoothVisibility);
        Drawable didi_drawable = getResources().getDrawable(hornIcon);
        // setCompoundDrawables draws with the bounds already set on the drawable, so the bounds
        // are set to the drawable's minimum size first.
        didi_drawable.setBounds(0, 0, didi_drawable.getMinimumWidth(), didi_drawable.getMinimumHeight());
        btnDidi.setCompoundDrawables(null, didi_drawable, null, null);
        Drawable flash_drawable = getResources().getDrawable(flashIcon);
        flash_drawable.setBounds(0, 0, flash_drawable.getMinimumWidth(), flash_drawable.getMinimumHeight());
        btnFlash.setCompoundDrawables(null, flash_drawable, null, null);

        // The controller is created only once, the first time Bluetooth mode is applied. Its name
        // is a fixed prefix plus the car's EVCENo, and the command builder's encryption data is
        // initialised at the same time.
        if ("bluetooth".equals(controlMode) && bluetoothController == null) {
            bluetoothController = new BluetoothController(this, "TLD" + carInfo.getEVCENo());
            bluetoothController.setControlCallback(this);
            DoorCommandBuilder.getInstance().initEncryptionData(this);
        }
    }

    /**
     * 地图路线导航界面
     */
    private void showRoute() {
        if (!AppGlobals.isNetworkAvailable(context)) {
            new DialogUtils().showTip(activity, getString(R.string.network_ungelivable));
        } else {
            //RentalLocation：取车地点
            RouteUtils.showMarker(context, rootView, Double.parseDouble(order.getRentalLocation().getLatitude_AMap()), Double.parseDouble(order.getRentalLocation().getLongitude_AMap()),
                    order.getRentalLocation().getAddressDescription(), 1);
        }
    }

    /**
     * 确认用车界面
     */
    private void confirmUseCar() {
        // Without a network, only a tip is shown and no dialog opens.
        if (!AppGlobals.isNetworkAvailable(this)) {
            new DialogUtils().showTip(activity, getString(R.string.network_ungelivable));
        } else {
            View.OnClickListener confirmListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissConfirmDialog();
                    // The dialog is stored in loadingDialog, where startUseCar hands it to
                    // OrderManager and orderStatusListener closes it on the next status change.
                    loadingDialog = new LoadingDialog(context, "正在开始订单");
                    loadingDialog.show();
                    // Bluetooth is disconnected before the unlock request is sent.
                    disconnectBluetooth();
                    startUseCar();
                }
            };
            View.OnClickListener cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissConfirmDialog();
                }
            };
            confirmDialog = new DialogUtils().createUpdateDialog(this, "是否确认用车？", "用车后将开始计算费用", confirmListener, cancelListener, false, true);
            confirmDialog.setConfirmText(getString(R.string.commit));
            confirmDialog.centerContent();
            confirmDialog.show();
        }
    }

    private void dismissConfirmDialog() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    /**
     * 蓝牙断开连接
     */
    private void disconnectBluetooth() {
        if (bluetoothController != null) {
            bluetoothController.disconnect();
        }
    }

    /**
     * 蓝牙控车
     *
     * @param operation 控车方式
     * @param msg       控车相应的提示文本
     * @param networkCommand 网络控车指令
     */
    private void sendOperation(OperationEnum operation, String msg, String networkCommand) {
        // Bluetooth mode keeps the prompt for onReadyToSend and sends the built command. Any other
        // mode, including the initial null, uses the network when it is available and otherwise
        // offers to switch to Bluetooth.
        if ("bluetooth".equals(controlMode)) {  //蓝牙控车
            bluetoothMessage = msg;
            String cmd = DoorCommandBuilder.getInstance().buildCommand(operation);
            bluetoothController.sendData(cmd);
        } else {  //网络控车
            if (AppGlobals.isNetworkAvailable(this)) {
                sendCommand(networkCommand);
            } else {
                showSwitchBluetoothDialog();
            }
        }
    }

    /**
     * 选择切换控车方式
     */
    private void showSwitchBluetoothDialog() {
        // Confirming switches to Bluetooth through setModeUi, which also creates the controller;
        // cancelling leaves the mode unchanged.
        new SweetDialog(this)
                .setContentText("网络不给力，切换蓝牙试试吧！")
                .setCancelText(getString(R.string.cancel))
                .setConfirmText("切换")
                .showCancelButton(true)
                .setConfirmListener(new SweetDialog.ConfirmListener() {
                    @Override
                    public void onClick(SweetDialog sweetDialog) {
                        controlMode = "bluetooth";
                        setModeUi(R.string.usecar_by_bt, R.color.colorblack, View.GONE, R.color.theme_color, View.VISIBLE,
                                R.drawable.btn_car_didi_bt_selector, R.drawable.btn_car_flash_bt_selector);
                        sweetDialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Back closes the mode chooser first if it is open; only a second press reaches onBack.
        if (layoutNetBlueTooth != null && layoutNetBlueTooth.getVisibility() == View.VISIBLE) {
            layoutNetBlueTooth.setVisibility(View.GONE);
        } else {
            onBack();
        }
    }

    @Override
    public boolean onDataLoaded(Object type, Object data) {
        // Type 87 carries a SeekCarTimeEntity. Its time is divided by 60 using integer division,
        // so 900 becomes 15 and 59 becomes 0.
        if ((int) type == 87) {
            int newTime = ((SeekCarTimeEntity) data).getSerchEvcTime();
            newTime = newTime / 60;
            // A restored screen builds its views only once the order refresh is back.
            if (txtSeekTime != null) {
                txtSeekTime.setText(getString(R.string.take_car_count_down_prompt, String.valueOf(newTime)));
            }
        } else {
            // Other replies are matched on netCommand, the last command sent; an OPEN reply also
            // starts the rental.
            switch (netCommand) {
                case "WHISTLE":
                    new DialogUtils().showTip(activity, getString(R.string.whistle_ing));
                    break;
                case "OPEN":
                    new DialogUtils().showTip(activity, getString(R.string.open_ing));
                    startUseCar();
                    break;
                case "FLASHERS":
                    new DialogUtils().showTip(activity, getString(R.string.flash_ing));
                    break;
            }
        }
        return false;
    }

    /**
     * 网络请求失败
     *
     * @param type      int
     * @param exception HttpException
     * @param msg       String
     * @return boolean
     */
    @Override
    public boolean onLoadFailed(Object type, HttpException exception, String msg) {
        // Only type 41 gets a tip. OPEN failures show the no-network text, and other commands show
        // the changebluetooth text.
        switch ((int) type) {
            case 41:
                new DialogUtils().showTip(context, "OPEN".equalsIgnoreCase(netCommand) ? getString(R.string.network_ungelivable)
                        : getString(R.string.changebluetooth));
                break;
        }
        return false;
    }

    @Override
    public boolean onRequestFailed(Object type, String code, String msg) {
        // Server-side failures show the server's own message.
        new DialogUtils().showTip(context, msg);
        return false;
    }

    /**
     * 网络控车
     *
     * @param command 控车指令
     */
    private void sendCommand(String command) {
        // Stored before the call so the reply callbacks can tell which command they answer.
        netCommand = command;
        //成功:onDataLoaded   HttpException:onLoadFailed
        CarApi.controlEvc(appContext, carInfo.getEVCENo(), command, orderToken, this);
    }

    @Override
    public void onPause() {
        // The remaining time is saved only when an order JSON exists under isRunningOrder.
        String order_info = orderPrefs.getString("isRunningOrder", "");
        if (!TextUtils.isEmpty(order_info)) {
            try {
                String minute = txtCountDownMin.getText().toString();
                String seconds = txtCountDownSecond.getText().toString();
                JSONObject jsonObject = new JSONObject(order_info);
                // Remaining seconds are minutes times 60 plus seconds. For example, "02" and "05"
                // give 125, and with SeekEVCTime "900" the stored DurationTime is 775.
                int minutesInSeconds = Integer.parseInt(minute) * 60;
                int second = Integer.parseInt(seconds);
                int secondsLeft = minutesInSeconds + second;
                jsonObject.put("DurationTime", Integer.parseInt(jsonObject.getString("SeekEVCTime")) - secondsLeft);
                SharedPreferences.Editor editor = orderPrefs.edit();
                editor.putString("isRunningOrder", String.valueOf(jsonObject)).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops status callbacks from reaching the destroyed activity, and the
        // Bluetooth link is closed as well.
        OrderManager.getInstance(appContext).removeStatusListener(orderStatusListener);
        disconnectBluetooth();
        if (txtCountDownMin != null) {
            unregisterReceiver(countDownReceiver);
        }
    }

    @Override
    public void onFinished() {
        // Called through the controller callback. finish runs 1500 ms later on a Handler bound to
        // the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    @Override
    public void onReadyToSend() {
        // Replaces the loading prompt with the message saved by the last sendOperation call in
        // Bluetooth mode.
        dismissLoading();
        showPrompt(bluetoothMessage);
    }

    @Override
    public void onBluetoothReady() {
        // When the controller reports readiness, this disconnects it and shows a loading prompt
        // limited to 8000 ms.
        bluetoothController.disconnect();
        showTimedLoading(8000, "正在连接蓝牙设备");
    }

    /**
     * 接收倒计时时间
     */
    private class CountDownReceiver extends BroadcastReceiver {
        /**
         * Reads the time extra as milliseconds and shows it as zero-padded minutes and seconds.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            int time = intent.getIntExtra("time", 0);
            LogUtil.info("GetTimeFinish time = " + time);
            // Broadcasts that arrive before the views exist, or that carry a negative time, are
            // ignored; a missing extra counts as 0 and shows "00" and "00".
            if (txtCountDownMin == null || txtCountDownSecond == null || time < 0) {
                return;
            }
            // For example, 125000 becomes 125 seconds, which is 2 minutes and 5 seconds, shown as
            // "02" and "05".
            int minutes = (time / 1000) / 60;
            int seconds = (time / 1000) % 60;
            String minute = minutes < 10 ? "0" + minutes : "" + minutes;
            String second = seconds < 10 ? "0" + seconds : "" + seconds;
            txtCountDownMin.setText(minute);
            txtCountDownSecond.setText(second);
        }
    }
}
