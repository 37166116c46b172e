/*
 * Main screen with three tab fragments (map, order, user), switched by a bottom radio group. It
 * also has a draggable panel that shows the selected rental location, an optional HTML ad overlay,
 * and push setup. onCreate binds views and the panel first, then runs initStartup (fragments,
 * session, ad) when isReady() is true; the permission result for request code 101 also runs it.
 * Intents that reach onNewIntent are sent to handleIntent, which reads the "recharge", "success"
 * and "result" extras to switch tabs and refresh fragments. Lifecycle callbacks start
 * DownLoadNetPoint with startMode 5 on start, 6 on stop and 2 on restore, and onStop saves the
 * selected city and area.
 */
package cn.galtalix.car.android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.config.AppConfig;
import cn.galtalix.car.android.entity.CustomersEntity;
import cn.galtalix.car.android.entity.RentalLocationInfo;
import cn.galtalix.car.android.entity.RentalLocationListEntity;
import cn.galtalix.car.android.fragment.BaseFragment;
import cn.galtalix.car.android.fragment.MapFragment;
import cn.galtalix.car.android.fragment.OrderFragment;
import cn.galtalix.car.android.fragment.UserFragment;
import cn.galtalix.car.android.order.OrderManager;
import cn.galtalix.car.android.service.DownLoadNetPoint;
import cn.galtalix.car.android.service.IntentService;
import cn.galtalix.car.android.service.PushService;
import cn.galtalix.car.android.utils.AmountFormatter;
import cn.galtalix.car.android.utils.AppConfigStore;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.DensityUtils;
import cn.galtalix.car.android.utils.DialogUtils;
import cn.galtalix.car.android.utils.DistanceUtils;
import cn.galtalix.car.android.utils.DragPanelHelper;
import cn.galtalix.car.android.utils.ImageLoader;
import cn.galtalix.car.android.utils.PrefsProvider;
import cn.galtalix.car.android.utils.UserSession;
import cn.galtalix.car.android.utils.navigation.RouteUtils;
import cn.galtalix.car.android.view.netpointdetail.NetPointDetailView;
import cn.galtalix.car.android.view.sweetdialog.SweetDialog;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.exception.HttpException;

public class MainActivity extends BaseActivity {
    private RelativeLayout adLayout;
    /**
     * True when the activity is rebuilt from saved state. initFragments then looks up the existing
     * fragments by tag instead of adding new ones, and initSession passes an empty page name to
     * trackPage.
     */
    private boolean restored = false;
    private RadioGroup bottomGroup;

    private MapFragment mapFragment;
    private OrderFragment orderFragment;
    private UserFragment userFragment;

    private ImageView imageButton;
    private TextView netPointText, addressText, parkNumText, usableParkingText,
            distanceText, groupIdText, carBrandText, chargeText;

    /**
     * Created once in setupPopup during onCreate. handleIntent, onBack and onKeyDown call
     * moveToMiddleFromTop on it without a null check.
     */
    public DragPanelHelper mainPopup;
    /**
     * Holds the rental location most recently shown in the top panel, so the navigate button
     * routes to that point.
     */
    private NaviClickListener navigateListener;
    private NetPointDetailView netPointDetailView;
    public OrderFragment getOrderFragment(){
        return orderFragment;
    }

    private View rootView;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.activity_main, null);
        setContentView(rootView);
        // Set before initViews and initStartup because initFragments reads it to choose between
        // restoring and creating fragments.
        restored = savedInstanceState != null;
        initViews();
        if (isReady())
            initStartup();
        if (AppGlobals.isPushEnabled)
            initPush();

    }

    /**
     * Checks the storage and phone-state permissions through PackageManager. When the request
     * branch is taken, push initialization moves to onRequestPermissionsResult under code 102,
     * which initializes it whether or not the user grants. The intent service registration at the
     * end runs on both paths.
     */
    private void initPush() {
        PackageManager pkgManager = getPackageManager();

        // 读写 sdcard，storage等等
        boolean sdCardWritePermission =
                pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;

        // 读取手机状态
        boolean phoneSatePermission =
                pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !sdCardWritePermission || !phoneSatePermission) {
            requestStoragePermissions();
        } else {
            PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
        }
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), IntentService.class);
    }

    /**
     * Separates the push-permission result from code 101 in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 102;

    private void requestStoragePermissions() {
        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_ASK_PERMISSIONS);
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Both results are checked by index and both must be granted. Either way push is
                // initialized; only the log line differs.
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
                } else {
                    Log.e("lzf", "We highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some"
                            + " functions will not work");
                    PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
                }
                break;
            // Any refusal offers a dialog whose confirm button opens this app's details page in
            // system settings. If building or showing the dialog throws, a toast with the same
            // text is shown instead.
            case 101:
                // An interrupted request comes back with empty arrays and counts as not granted.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    try {
                        SweetDialog dialog = new SweetDialog(this);
                        dialog.setConfirmText("确定");
                        dialog.setContentText("定位失败，请打开定位权限");
                        dialog.setConfirmListener(new SweetDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(SweetDialog sweetDialog) {
                                Intent localIntent = new Intent();
                                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                // Targets the settings app's installed-app details screen
                                // explicitly, with a package: URI naming this app.
                                localIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
                                localIntent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                                MainActivity.this.startActivity(localIntent);
                                sweetDialog.dismiss();
                            }
                        });
                        dialog.show();
                    } catch (Exception e) {
                        new DialogUtils().showShortToast(MainActivity.this, "定位失败，请打开定位权限");
                        e.printStackTrace();
                    }
                }
                // 初始化
                initStartup();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Assigns the three fragment fields that showFragment, handleIntent and the tab listener rely
     * on, then loads the session and shows the ad.
     */
    private void initStartup() {
        initFragments();
        initSession();
        showAdWebView();
    }

    /**
     * Customer info and page tracking happen only for a logged-in user.
     */
    private void initSession() {
        UserSession usession = new UserSession(activity);
        if (usession.isLogin()) {

            loadCustomerInfo();

            // 跟踪页面
            trackPage(restored ? "" : this.getClass().getSimpleName());
        }
    }

    private void loadCustomerInfo() {
        CarApi.getCustomerInfo(context, this);
    }

    private void trackPage(final String loadPageName) {
        OrderManager manager = OrderManager.getInstance(context);
        manager.refreshOrderStatus(activity, loadPageName);
    }

    /**
     * Called from the ad page's JavaScript through the OCModel bridge. It opens
     * AdvertisementDetailActivity with request code 103 only for http or https URLs. When that
     * screen returns a data Intent, onActivityResult hides the ad.
     */
    @JavascriptInterface
    public void showAlertMsg(String title, String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl) && isWebUrl(imgUrl)) {
            Intent intent = new Intent(activity, AdvertisementDetailActivity.class);
            intent.putExtra("Url", imgUrl);
            intent.putExtra("Title", title);
            startActivityForResult(intent, 103);
        }
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * The overlay appears only when AppConfig.useAppKey is set, the network is available and the
     * launch Intent carries a non-empty NewAdUrl.
     */
    private void showAdWebView() {
        //获取跳过广告intent
        String adUrl = getIntent().getStringExtra("NewAdUrl");
        if (AppConfig.useAppKey && AppGlobals.isNetworkAvailable(this)) {
            if (!TextUtils.isEmpty(adUrl)) {
                //显示H5广告
                WebView webView = (WebView) findViewById(R.id.web_H5);
                // Removes interfaces that some system WebViews register by default before this
                // screen adds its own bridge.
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                // Registers activity under the JavaScript name OCModel; the page can call only
                // methods annotated with @JavascriptInterface.
                webView.addJavascriptInterface(activity, "OCModel");
                webView.loadUrl(DistanceUtils.keepText(adUrl));
                webView.setBackgroundColor(Color.TRANSPARENT);
                webView.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_corners_5_white));
                adLayout.setVisibility(View.VISIBLE);
                // Setting even a null listener makes the layout clickable, so taps on the overlay
                // are consumed instead of reaching the views beneath.
                adLayout.setOnClickListener(null);
            }
        }
    }

    @Override
    public boolean onSuccess(Object from, Object result) {
        // Request types arrive as boxed ints; any other type would throw ClassCastException here.
        // Only type 39 is handled, and every path returns false.
        int requestType = (int) from;
        switch (requestType) {
            case 39: {
                CustomersEntity customer = (CustomersEntity) result;
                saveUserInfo(customer);
                break;
            }
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onFailure(Object from, HttpException error, String msg) {
        // Failures for request type 86 are silenced by returning false; all other types fall
        // through to BaseActivity's handling.
        int requestType = (int) from;
        switch (requestType) {
            case 86:
                return false;
            default:
                return super.onFailure(from, error, msg);
        }
    }

    /**
     * Mirrors onFailure: errors for type 86 are silenced and the rest go to the superclass.
     */
    @Override
    public boolean onError(Object from, String code, String msg) {
        int requestType = (int) from;
        switch (requestType) {
            case 86:
                return false;
            default:
                return super.onError(from, code, msg);
        }
    }

    /**
     * Serializes the customer with Gson and writes it only when the JSON differs from the stored
     * string. On first run the default "" always differs, so the value is saved. apply() writes
     * asynchronously.
     */
    private void saveUserInfo(CustomersEntity customer) {
        SharedPreferences preferences = PrefsProvider.getUserInfoPrefs(context);
        String oldCustomer = preferences.getString("UserInfo", "");
        String newCustomer = new Gson().toJson(customer);
        if (!oldCustomer.equals(newCustomer)) {
            preferences.edit().putString("UserInfo", newCustomer).apply();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result with no data Intent is dropped before any fragment sees it.
        if (data == null) {
            return;
        }
        // Each added fragment receives every result, whatever started it, so each must ignore
        // request codes that are not its own.
        if (mapFragment != null && mapFragment.isAdded()) {
            mapFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (orderFragment != null && orderFragment.isAdded()) {
            orderFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (userFragment != null && userFragment.isAdded()) {
            userFragment.onActivityResult(requestCode, resultCode, data);
        }

        // After forwarding, 103 (the ad detail screen) hides the ad and 110 reloads the detail
        // view's car list.
        switch (requestCode) {
            case 103:
                hideAd();
                break;
            case 110:
                netPointDetailView.refreshCarList();
                break;
        }
    }

    private void hideAd() {
        adLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        // The city comes from AppGlobals.selectedCity, or else from the stored NowLocation. If
        // both are empty, nothing is written. The area falls back to the stored CityCode the same
        // way, and that fallback is also written back into AppGlobals.selectedArea.
        SharedPreferences defaultPrefs = PrefsProvider.getDefaultPrefs(context);
        String nowLocation = TextUtils.isEmpty(AppGlobals.selectedCity) ?
                defaultPrefs.getString("NowLocation", "") : AppGlobals.selectedCity;
        if (!TextUtils.isEmpty(nowLocation)) {
            SharedPreferences.Editor editor = defaultPrefs.edit();
            AppGlobals.selectedArea = TextUtils.isEmpty(AppGlobals.selectedArea) ?
                    defaultPrefs.getString("CityCode", "") : AppGlobals.selectedArea;
            editor.putString("NowLocation", nowLocation);
            editor.putString("CityCode", AppGlobals.selectedArea);
            editor.apply();
        }
        // Replaces the current Intent with an empty one, so later getIntent() calls, such as the
        // NewAdUrl lookup, no longer see the launch extras.
        setIntent(new Intent());
        Intent service = new Intent(activity, DownLoadNetPoint.class);
        service.putExtra("startMode", 6);
        this.startService(service);

        super.onStop();
    }

    /**
     * 判断激活Fragment加载类型
     */

    @Override
    protected void onNewIntent(Intent intent) {
        // The new Intent is handled before it becomes the current Intent.
        super.onNewIntent(intent);
        handleIntent(intent);

        setIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The unread-message query runs only for a logged-in user, with this activity as its
        // callback.
        if (new UserSession(context).isLogin()) {
            CarApi.hasUnreadMessage(activity, this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent downLoadService = new Intent(activity, DownLoadNetPoint.class);
        downLoadService.putExtra("startMode", 5);
        this.startService(downLoadService);
    }

    /**
     * The three extras are checked independently, so one Intent can both switch tabs and refresh
     * orders. The recharge path calls mapFragment.onActivityResult directly with code 6 and null
     * data, which bypasses this activity's null-data return.
     */
    private void handleIntent(Intent intent) {
        String result = intent.getStringExtra("result");
        String refreshData = intent.getStringExtra("success");
        String isRecharge = intent.getStringExtra("recharge");
        if (!TextUtils.isEmpty(isRecharge)) {
            bottomGroup.check(R.id.rb_main_search);
            showFragment(mapFragment);
            mainPopup.moveToMiddleFromTop();
            if (mapFragment != null && mapFragment.isAdded()) {
                mapFragment.onActivityResult(6, RESULT_OK, null);
            }

        }
        // A non-empty "success" extra refreshes order status, and also reloads the order list when
        // the order fragment is attached. This is separate from a "result" extra whose value is
        // "success".
        if (!TextUtils.isEmpty(refreshData)) {
            OrderManager.getInstance(context).refreshOrderStatus(context, "");
        }
        if (!TextUtils.isEmpty(refreshData) && orderFragment != null && orderFragment.isAdded()) {
            orderFragment.refreshOrders();
        }
        // A missing result becomes "", which matches no case; switching on a null String would
        // throw NullPointerException.
        String from = result == null ? "" : result;
        switch (from) {
            case "collect":
            case "success":
                // Both values reload the map's rental points, without checking that the fragment
                // is attached.
                mapFragment.refreshNetPoints();
                break;
            case "order":
                if (mapFragment != null && mapFragment.isAdded()) {
                    mapFragment.onActivityResult(6, RESULT_OK, null);
                }
                // A fresh location request is made only when no last location is known.
                if (mapFragment != null && AppGlobals.lastLocation == null) {

                    mapFragment.requestLocation();
                }
                break;
            case "Logoff":
                refreshLoginState();
                break;
            case "Login": {
                // A login tells the map and tracks the page under the class's simple name.
                mapFragment.onLogin(true);

                trackPage(this.getClass().getSimpleName());
                break;
            }
            // "UserInfo" is accepted but has no effect here.
            case "UserInfo":
                break;
            case "GoPay":
                bottomGroup.check(R.id.rb_main_order);
                showFragment(orderFragment);
                break;
            // After a car return, the panel goes back to the middle, the map refreshes, and the
            // order tab opens and is told of the return.
            case "return":
                mainPopup.moveToMiddleFromTop();
                if (mapFragment != null && mapFragment.isAdded()) {
                    mapFragment.onActivityResult(6, RESULT_OK, null);
                }
                bottomGroup.check(R.id.rb_main_order);
                showFragment(orderFragment);
                orderFragment.onCarReturned();
        }
    }

    /**
     * 初始化views
     */
    private void initViews() {

        adLayout = (RelativeLayout) findViewById(R.id.rl_Advertisement);
        bottomGroup = (RadioGroup) findViewById(R.id.rg_bottom);
        // bottomGroup.check() in handleIntent also fires this listener when the checked id
        // changes, so showFragment can run twice for one switch.
        bottomGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_main_search:
                        showFragment(mapFragment);
                        break;
                    case R.id.rb_main_order:
                        showFragment(orderFragment);
                        break;
                    case R.id.rb_main_user:
                        showFragment(userFragment);
                        break;
                    default:
                        break;
                }
            }
        });
        imageButton = (ImageView) findViewById(R.id.img_button);
        netPointText = (TextView) findViewById(R.id.txt_netPoint);
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) netPointText.getLayoutParams();
        // The 120 is in raw pixels, not scaled by screen density.
        ll.setMargins(0, 0, 120, 0);
        netPointText.setLayoutParams(ll);
        addressText = (TextView) findViewById(R.id.text_address);
        parkNumText = (TextView) findViewById(R.id.tv_parknum);
        usableParkingText = (TextView) findViewById(R.id.tv_useable_parking);
        distanceText = (TextView) findViewById(R.id.tv_distance);
        groupIdText = (TextView) findViewById(R.id.text_RLGroupID);
        carBrandText = (TextView) findViewById(R.id.tv_car_brand);
        chargeText = (TextView) findViewById(R.id.goCharge);
        ImageButton navigateBtn = (ImageButton) findViewById(R.id.btn_navigate);
        navigateListener = new NaviClickListener();
        navigateBtn.setOnClickListener(navigateListener);
        setupPopup();
    }

    /**
     * The helper is created and bound only once, so repeated calls do not rebind the panels. The
     * middle offset is reapplied on every call.
     */
    public void setupPopup() {
        if (mainPopup == null) {
            mainPopup = new DragPanelHelper(activity);
            View bottomPanel = findViewById(R.id.filter_layout);
            netPointDetailView = (NetPointDetailView) findViewById(R.id.filter_view);
            mainPopup.bindBottomPanel(bottomPanel, netPointDetailView);
            View topPanel = findViewById(R.id.half_layout);
            View touchView = findViewById(R.id.lin_pop);
            mainPopup.bindTopPanel(topPanel, touchView, new DragPanelHelper.DragPanelListener() {
                @Override
                public void onNetPointsShown(RentalLocationListEntity netPoint) {
                    netPointText.setText(netPoint.getRLName());
                    addressText.setText(netPoint.getRLAddress());
                    parkNumText.setText(netPoint.getParkingSpaceCount() + "个车位");
                    ImageLoader.loadResource(activity, R.mipmap.img_up, imageButton);
                    showGuide();
                    chargeText.setVisibility(View.GONE);
                    usableParkingText.setText(netPoint.getPSNumber() + "个空闲");
                    // "0m" stays if either coordinate string is null or not a float and parseFloat
                    // throws. Otherwise a distance above 1000 is shown in km: 2500 becomes
                    // format(2.5)+"km", while exactly 1000 stays in metres.
                    String distanceText = "0m";
                    try {
                        float distance = DistanceUtils.calculateDistance(AppGlobals.latitude, AppGlobals.longitude, Float
                                        .parseFloat(netPoint.getLatitude_AMap()),
                                Float.parseFloat(netPoint.getLongitude_AMap()));
                        distanceText = distance > 1000 ? AmountFormatter.format(distance / 1000)
                                + "km" : AmountFormatter.format(distance) + "m";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Qualified with MainActivity.this because the local String distanceText
                    // shadows the TextView field.
                    MainActivity.this.distanceText.setText(distanceText);
                    String groupA = (String) AppConfigStore.getConfigValue(context, "ReturnAA");
                    String groupB = (String) AppConfigStore.getConfigValue(context, "ReturnAB");
                    // With a stored AppConfig, points without a group id show the ReturnAA text
                    // and grouped points show ReturnAB; otherwise the label is hidden.
                    if (!TextUtils.isEmpty(AppConfigStore.getString(context, "AppConfig", ""))) {
                        if (TextUtils.isEmpty(netPoint.getRLGroupID()))
                            groupIdText.setText(groupA);
                        else
                            groupIdText.setText(groupB);
                    } else {
                        groupIdText.setVisibility(View.GONE);
                    }
                    carBrandText.setText(getString(R.string.car_brand, netPoint.getCarBrandEntity().getCarBrandStr()));
                    showCarBrands(netPoint.getCarBrandEntity());
                    navigateListener.setNetPoint(netPoint);
                }

                @Override
                public void onCollapsed() {
                }
            });
        }
        mainPopup.setMiddleOffset(getResources().getDimensionPixelOffset(R.dimen.height_mainpop_layout));
    }

    /**
     * 显示指引图
     */
    private void showGuide() {
        // The guide shows once per raised isRefreshing flag. Clearing the flag stops later panel
        // openings from showing it again, and a tap on the guide dismisses it.
        if (AppGlobals.isRefreshing) {
            final RelativeLayout relGuide = (RelativeLayout) findViewById(R.id.relGuide);
            relGuide.setVisibility(View.VISIBLE);
            AppGlobals.isRefreshing = false;
            relGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    relGuide.setVisibility(View.GONE);
                }
            });
        }
    }
    /**
     * Rebuilds the model strip from scratch, one inflated row per model with its image and name.
     * The scroll arrows are made visible when there are more than two models or the strip is wider
     * than the screen.
     */
    private void showCarBrands(final RentalLocationInfo netPoint) {
        LinearLayout linCarBrand = (LinearLayout) findViewById(R.id.llCarBrandImg);
        linCarBrand.removeAllViews();
        for (RentalLocationInfo.modelInfos carInfo : netPoint.getModelInfos()) {
            View view = LayoutInflater.from(activity).inflate(R.layout.view_net_point_car_brand_img, null);
            TextView txtCarName = (TextView) view.findViewById(R.id.txtCarBrand);
            ImageView img = (ImageView) view.findViewById(R.id.imgCarModel);
            ImageLoader.loadUrlWithFallback(activity, carInfo.getModelImgURL(), R.mipmap.ic_photo_loading, img);
            txtCarName.setText(carInfo.getModelName());
            linCarBrand.addView(view);
        }
        LinearLayout llCarModel = (LinearLayout) findViewById(R.id.llCarModel);
        int windowWidth = DensityUtils.getScreenWidth(this.activity);
        if (llCarModel.getWidth() > windowWidth || (linCarBrand.getChildCount() > 2)) {
            ImageView imgLeftArrow = (ImageView) findViewById(R.id.imgLeftArrow);
            ImageView imgRightArrow = (ImageView) findViewById(R.id.imgRightArrow);
            imgLeftArrow.setVisibility(View.VISIBLE);
            imgRightArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until setNetPoint has given it a location. Without a network connection it
     * shows a toast instead of routing. Coordinates are parsed with parseDouble, which throws on
     * null or non-numeric strings.
     */
    class NaviClickListener implements View.OnClickListener {
        private RentalLocationListEntity netPoint;

        public void setNetPoint(RentalLocationListEntity netPoint) {
            this.netPoint = netPoint;
        }

        @Override
        public void onClick(View v) {
            if (netPoint != null) {
                if (!AppGlobals.isNetworkAvailable(activity)) {
                    DialogUtils dialogUtils = new DialogUtils();
                    dialogUtils.showShortToast(activity, getString(R.string.network_ungelivable));
                    return;
                }
                RouteUtils.showMarker(activity, rootView, Double.parseDouble(netPoint.getLatitude_AMap()),
                        Double.parseDouble(netPoint.getLongitude_AMap()), netPoint.getRLName(),
                        2);
            }
        }
    }

    /**
     * 刷新登录状态
     */
    public void refreshLoginState() {
        // The map always refreshes its login state and logs out only when no session exists. The
        // order and user fragments are logged out whenever both exist, whatever the login state.
        if (mapFragment != null) {
            mapFragment.refreshLoginState(true);
        }
        if (!new UserSession(context).isLogin()) {
            mapFragment.onLogout();
        }
        if (orderFragment != null && userFragment != null) {
            orderFragment.onLogout();
            userFragment.onLogout();
        }
    }

    /**
     * 回退主页面
     */
    @Override
    void onBack() {
        // The back hook returns the drag panel to its middle position.
        mainPopup.moveToMiddleFromTop();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Starts the download service in mode 2 before the superclass restores view state.
        Intent intent = new Intent(activity, DownLoadNetPoint.class);
        intent.putExtra("startMode", 2);
        this.startService(intent);
        super.onRestoreInstanceState(savedInstanceState);
    }

    private FragmentManager fragmentManager;

    /**
     * On restore, the fragments are found by the same tags used when they were added to
     * frame_main; the saved-state calls discard their return values. Both paths end with only the
     * map visible. commitAllowingStateLoss lets the commit go through even after state has been
     * saved.
     */
    private void initFragments() {
        fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (restored) {
            mapFragment = (MapFragment) fragmentManager.findFragmentByTag("map");
            orderFragment = (OrderFragment) fragmentManager.findFragmentByTag("order");
            userFragment = (UserFragment) fragmentManager.findFragmentByTag("user");

            fragmentManager.saveFragmentInstanceState(mapFragment);
            fragmentManager.saveFragmentInstanceState(orderFragment);
            fragmentManager.saveFragmentInstanceState(userFragment);
        } else {
            mapFragment = new MapFragment();
            orderFragment = new OrderFragment();
            userFragment = new UserFragment();
            fragmentTransaction.add(R.id.frame_main, mapFragment, "map");
            fragmentTransaction.add(R.id.frame_main, orderFragment, "order");
            fragmentTransaction.add(R.id.frame_main, userFragment, "user");
        }
        fragmentTransaction.show(mapFragment).hide(orderFragment).hide(userFragment).commitAllowingStateLoss();
    }

    /**
     * Shows the fragment chosen by its runtime type and hides the other two. Any other
     * BaseFragment subtype leaves the transaction uncommitted, so nothing changes.
     */
    private void showFragment(BaseFragment baseFragment) {
        fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (baseFragment instanceof MapFragment) {
            fragmentTransaction.show(mapFragment).hide(orderFragment).hide(userFragment).commitAllowingStateLoss();
        } else if (baseFragment instanceof OrderFragment) {
            fragmentTransaction.show(orderFragment).hide(mapFragment).hide(userFragment).commitAllowingStateLoss();
        } else if (baseFragment instanceof UserFragment) {
            fragmentTransaction.show(userFragment).hide(orderFragment).hide(mapFragment).commitAllowingStateLoss();
        }
    }


    /**
     * Routes clicks by view id: the close button hides the ad, map controls go to mapFragment and
     * account controls go to userFragment. Other ids are ignored.
     */
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.img_Close:
                hideAd();
                break;
            case R.id.txt_Address:
            case R.id.tv_running_order:
            case R.id.ll_search:
            case R.id.btn_location:
            case R.id.img_detele:
            case R.id.btn_scan:
                mapFragment.onClickListener(view);
                break;
            case R.id.user_Info:
            case R.id.txt_LogOff:
            case R.id.txt_Balance:
                userFragment.onClickListener(view);
                break;
            default:
                break;
        }
    }

    /**
     * Starts at 0, so the first back press always shows the toast rather than exiting.
     */
    private long lastBackTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // A back press first tries to move the panel; only if that returns false does the
        // double-press check run. Presses at t and t+1500 ms finish the activity, while t+2500 ms
        // shows the toast again and resets the time. super is never called and false is returned,
        // so the system's default back handling does not run here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mainPopup.moveToMiddleFromTop()) {
                long nowTime = System.currentTimeMillis();
                if ((nowTime - lastBackTime) >= 2000) {//毫秒
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastBackTime = nowTime;
                } else {
                    finish();
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppGlobals.exitApp(this);
    }

}
