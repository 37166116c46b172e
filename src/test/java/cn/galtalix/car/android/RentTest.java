/*
 * Drives the rental flow through Robolectric against the CarServer that TestApp starts. Each test
 * signs in under its own mobile, reserves a car (through the detail screen or straight through
 * CarApi), then taps views on the screens that follow. It checks both the text those screens show
 * and the order the server reports through running(). The helpers chain together: waitScreen calls
 * reserve (signedIn, then insertEvcOrder), launches the app, takes the wait-screen intent from the
 * started activities and builds it inside afterOrderRefresh, so assertions see the refreshed
 * order. AppGlobals latitude and longitude are set before any screen is built because distances
 * shown depend on them.
 */
package cn.galtalix.car.android;

import static cn.galtalix.car.android.TestApp.api;
import static cn.galtalix.car.android.TestApp.running;
import static cn.galtalix.car.android.TestApp.nextStarted;
import static cn.galtalix.car.android.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galtalix.car.android.activity.CancelCarActivity;
import cn.galtalix.car.android.activity.CarDetailActivity;
import cn.galtalix.car.android.activity.CarLocationActivity;
import cn.galtalix.car.android.activity.CommonProblemActivity;
import cn.galtalix.car.android.activity.IsDrivingActivity;
import cn.galtalix.car.android.activity.MainActivity;
import cn.galtalix.car.android.activity.ReturnPointActivity;
import cn.galtalix.car.android.activity.SearchCarActivityNewBlueTooth;
import cn.galtalix.car.android.activity.ValuationRuleActivity;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.entity.EVCInfoEntity;
import cn.galtalix.car.android.entity.EVCOrderBillsEntity;
import cn.galtalix.car.android.entity.OrderEntity;
import cn.galtalix.car.android.entity.RentalLocationEntity_V20;
import cn.galtalix.car.android.order.OrderManager;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.UserInfoCache;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Renting a car: detail and reserve, the wait screen, honk and flash, unlock, cancel, the more menu.
 */
@RunWith(RobolectricTestRunner.class)
public class RentTest {

    /**
     * Runs after every test: whatever order the server reports as running for the customer last
     * signed in is cancelled, so no reservation stays open on the server.
     */
    @After
    public void cancelRunningOrder() {
        // Makes sure the server is up and AppGlobals points at it before the API calls below.
        TestApp.server();
        Object order = api(l -> CarApi.getRunningOrder(app(), l));
        // api() may return an HttpException or an "errcode errmsg" string instead of data, and an
        // OrderEntity without an ID means nothing is running; in all of these cases nothing is
        // cancelled.
        if (order instanceof OrderEntity && ((OrderEntity) order).getOrderID() != null) {
            OrderEntity o = (OrderEntity) order;
            api(l -> CarApi.cancelEvcOrder(app(), o.getOrderID(), "测试结束", o.getEVCENo(), "0", l));
        }
    }

    @Test
    public void seeACarAndReserveIt() {
        signedIn("13900060001");
        // Starts the app and waits for its first order refresh, so that refresh has finished
        // before the detail screen is built.
        launchIdle();
        // The detail screen takes the car as Gson JSON in the "CarInfo" extra, using the same
        // entity that car() read from point RL001.
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class,
                new Intent().putExtra("CarInfo", new Gson().toJson(car("RL001", "EVC002")))).setup().get();
        // These expectations come from the server's data for EVC002.
        assertEquals("奇瑞新能源eQ", text(detail, R.id.txt_CarName));
        assertEquals("皖M·D1002", text(detail, R.id.txt_CarID));
        assertEquals("续航里程：110km", text(detail, R.id.txtBatteryLife));
        assertEquals("64%", text(detail, R.id.txtPower));
        assertEquals("计费标准：0.40元/分钟", text(detail, R.id.txtPrice));

        detail.findViewById(R.id.txtCollect).performClick();
        TestApp.waitFor(() -> "已收藏".equals(text(detail, R.id.txtCollect)));
        // AppGlobals.carCollectionState holds "EVCID:flag", with 1 after collecting and 0 after
        // uncollecting, as the two assertions show.
        assertEquals("EVC002:1", AppGlobals.carCollectionState);
        // opened again from the point's list, the car shows as collected
        CarDetailActivity again = Robolectric.buildActivity(CarDetailActivity.class,
                new Intent().putExtra("CarInfo", new Gson().toJson(car("RL001", "EVC002")))).setup().get();
        assertEquals("已收藏", text(again, R.id.txtCollect));
        // Clicks the first screen again, which toggles the car back to not collected.
        detail.findViewById(R.id.txtCollect).performClick();
        TestApp.waitFor(() -> "收藏".equals(text(detail, R.id.txtCollect)));
        assertEquals("EVC002:0", AppGlobals.carCollectionState);

        // Use car opens a confirmation popup, found as the application's latest popup window.
        detail.findViewById(R.id.btnUseCar).performClick();
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals("请在15分钟内到达取车，超时订单将自动取消", ((TextView) popup.findViewById(R.id.txtSeekTime)).getText().toString());
        popup.findViewById(R.id.btnConfirm).performClick();
        // Confirming reserves the car and closes the detail screen; the wait screen is the next
        // activity the detail screen started.
        TestApp.waitFor(detail::isFinishing);
        assertEquals(SearchCarActivityNewBlueTooth.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // "00" is the server's state right after reserving; unlockAndStartUsingTheCar expects "10"
        // once the car is in use.
        assertEquals("00", running().getOrderState());
    }

    @Test
    public void waitForPickUpUntilTheReservationRunsOut() {
        // EVC003 is reserved at point RL002, which is how reserve() maps it.
        SearchCarActivityNewBlueTooth wait = waitScreen("13900060002", "EVC003");
        assertEquals("请在15分钟内取车，超时订单将自动取消", text(wait, R.id.txtSeekTime));
        // The distance is worked out from the AppGlobals position that buildWaitScreen sets.
        assertEquals("14m", text(wait, R.id.txtDistance));
        assertEquals("预估费用：0.30元/分钟", text(wait, R.id.txtTaxInPrice));
        int minutes = Integer.parseInt(text(wait, R.id.txtCountDownMin));
        // Advancing the main looper's clock by 60 seconds drives the countdown, so the minute
        // figure drops by exactly one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(minutes - 1, Integer.parseInt(text(wait, R.id.txtCountDownMin)));
        // After 60 + 841 = 901 seconds in all, one second past the 15 minutes shown, the
        // reservation has run out: the app returns to MainActivity with result "order" and the
        // server reports no order ID.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(841));
        Intent main = nextStarted(MainActivity.class);
        assertEquals("order", main.getStringExtra("result"));
        assertNull(running().getOrderID());
    }

    @Test
    public void honkOverTheNetworkThenFlashOverBluetooth() {
        SearchCarActivityNewBlueTooth wait = waitScreen("13900060003", "EVC002");
        // While online, honking goes over the network, and the outcome appears as tip text.
        wait.findViewById(R.id.btn_controlcar_didi).performClick();
        TestApp.waitFor(() -> "鸣笛指令已发送".equals(tip()));

        // Offline, network mode offers the switch to Bluetooth, which is off: request 2001 turns it on.
        Application app = app();
        // The device reports Bluetooth LE support but the adapter is off, and a null active
        // network makes the app see itself as offline.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(false);
        ConnectivityManager cm = (ConnectivityManager) wait.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        wait.findViewById(R.id.btn_controlcar_didi).performClick();
        // Confirming the switch dialog must lead to an enable request for result with request code
        // 2001.
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm).performClick();
        ShadowActivity.IntentForResult request = shadowOf(wait).getNextStartedActivityForResult();
        assertEquals(2001, request.requestCode);
        Intent enable = request.intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // The adapter is turned on before the result arrives, so by the time the app handles
        // RESULT_OK, Bluetooth really is enabled.
        shadowOf(adapter).setEnabled(true);
        shadowOf(wait).receiveResult(enable, Activity.RESULT_OK, null);
        // Lets the app act on the result and register its LE scan.
        shadowOf(Looper.getMainLooper()).idle();

        // The car answers the scan under its name and accepts the connection.
        BluetoothDevice car = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(car).setName("TLDE0002");
        // Feeds the named device to the single registered LE scan callback, with RSSI -60 and an
        // empty scan record.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(car, -60, new byte[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // get(0) fails unless the app opened a GATT connection to this device after the scan
        // result.
        BluetoothGatt gatt = shadowOf(car).getBluetoothGatts().get(0);
        // A primary service with one writable characteristic, made discoverable and then reported
        // as connected.
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(car.getAddress());
        // Lets the app run service discovery and its connection callbacks.
        shadowOf(Looper.getMainLooper()).idle();

        // the car reads the command in packets of 20 bytes
        StringBuilder written = new StringBuilder();
        // Keeps the app's own callback so that the wrapper below can pass every write on to it.
        BluetoothGattCallback controller = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // Each packet must be at most 20 bytes; the packets are joined in write order,
                // then forwarded so the app still sees every write complete.
                assertTrue(c.getValue().length <= 20);
                written.append(new String(c.getValue(), StandardCharsets.UTF_8));
                controller.onCharacteristicWrite(g, c, status);
            }
        });
        wait.findViewById(R.id.btn_controlcar_flash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String command = written.toString();
        // The joined packets must form "Light E0002 ", a 14-digit field, a space, a field without
        // spaces, and CR LF.
        assertTrue(command, command.matches("Light E0002 \\d{14} \\S+\r\n"));
        assertEquals("正在闪灯…", tip());
    }

    @Test
    public void unlockAndStartUsingTheCar() {
        SearchCarActivityNewBlueTooth wait = waitScreen("13900060004", "EVC002");
        // Starting to use the car asks for confirmation; txt_now accepts it, and the wait screen
        // finishes.
        wait.findViewById(R.id.btnStartUsecar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_now).performClick();
        TestApp.waitFor(wait::isFinishing);
        Intent driving = nextStarted(IsDrivingActivity.class);
        assertNotNull(Robolectric.buildActivity(IsDrivingActivity.class, driving).setup().get());
        // "10" is the server's in-use state; the price policy comes from OrderManager's local copy
        // of the order.
        assertEquals("10", running().getOrderState());
        assertEquals("0.4", OrderManager.getInstance(app()).getOrder().getPricePolicy().getPrePrice());
    }

    @Test
    public void cancelTheReservation() {
        SearchCarActivityNewBlueTooth wait = waitScreen("13900060005", "EVC002");
        // Cancelling asks for confirmation first, then opens CancelCarActivity, built here from
        // the intent the app started.
        wait.findViewById(R.id.txt_cancle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm).performClick();
        CancelCarActivity cancel = Robolectric.buildActivity(CancelCarActivity.class, nextStarted(CancelCarActivity.class)).setup().get();
        ListView reasons = (ListView) cancel.findViewById(R.id.list_reasons);
        // Six reasons are listed; committing with none selected only shows a toast and keeps the
        // screen open.
        assertEquals(6, reasons.getAdapter().getCount());
        cancel.findViewById(R.id.btnCommit).performClick();
        assertEquals("请选择取消用车的原因", ShadowToast.getTextOfLatestToast());

        // Picks reason 1; commit then cancels on the server, returns to MainActivity with result
        // "order", and running() reports no order ID.
        shadowOf(reasons).performItemClick(1);
        cancel.findViewById(R.id.btnCommit).performClick();
        TestApp.waitFor(cancel::isFinishing);
        assertEquals("order", nextStarted(MainActivity.class).getStringExtra("result"));
        assertNull(running().getOrderID());
    }

    @Test
    public void theMoreMenu() {
        SearchCarActivityNewBlueTooth wait = waitScreen("13900060006", "EVC002");
        // The order ID is read now because the rules page URL checked at the end includes it.
        String orderId = running().getOrderID();
        // The return-point item passes the reserved car's EVCID; menuItem only peeks, so
        // nextStarted can still take this intent.
        assertEquals("EVC002", menuItem(wait, R.id.btn_pop_return_netpoint).getStringExtra("EVCID"));
        Intent returnPoints = nextStarted(ReturnPointActivity.class);
        ReturnPointActivity points = Robolectric.buildActivity(ReturnPointActivity.class, returnPoints).setup().get();
        ListView list = (ListView) points.findViewById(R.id.list_return_point);
        // The list gets an adapter only once the points have loaded, so the test waits for it.
        TestApp.waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // Builds row 0 straight from the adapter; its distance is measured from the AppGlobals
        // position.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("滁州市政府停车场", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        assertEquals("4.3km", ((TextView) row.findViewById(R.id.txtDistance)).getText().toString());

        assertEquals(CarLocationActivity.class.getName(), menuItem(wait, R.id.btn_pop_car_address).getComponent().getClassName());
        assertEquals(CommonProblemActivity.class.getName(), menuItem(wait, R.id.btn_pop_problem).getComponent().getClassName());
        Intent rule = menuItem(wait, R.id.txt_useRule);
        WebView page = (WebView) Robolectric.buildActivity(ValuationRuleActivity.class, rule).setup().get().findViewById(R.id.web_view);
        // The rules page loads a URL ending in the car's EVCID and the order ID captured earlier.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/h5/ValuationRulesURL?EVCID=EVC002&OrderID=" + orderId));
    }

    /** Opens the more menu under the action bar, taps one item and returns the screen it started. */
    private static Intent menuItem(Activity wait, int item) {
        // txtMore opens the menu as a popup window; tapping an item must also close it.
        wait.findViewById(R.id.txtMore).performClick();
        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(item).performClick();
        assertTrue(!menu.isShowing());
        // Peeks so the intent stays queued for later callers such as nextStarted.
        return shadowOf(wait).peekNextStartedActivity();
    }

    /** Signs in, reserves the car over the API, then starts the app, which reopens the wait screen. */
    static SearchCarActivityNewBlueTooth waitScreen(String mobile, String evcId) {
        reserve(mobile, evcId);
        TestApp.launch();
        // With a reservation open, the launched app starts the wait screen; nextStarted skips any
        // other activities started before it.
        return buildWaitScreen(nextStarted(SearchCarActivityNewBlueTooth.class));
    }

    /** Signs in and reserves the car over the API. */
    static void reserve(String mobile, String evcId) {
        signedIn(mobile);
        // EVC003 is looked up at RL002 and every other car at RL001.
        EVCInfoEntity car = car(evcId.equals("EVC003") ? "RL002" : "RL001", evcId);
        EVCOrderBillsEntity bill = new EVCOrderBillsEntity();
        bill.setEVCID(evcId);
        bill.setCusID(UserInfoCache.getCusId(app()));
        // Places the order with the bill JSON, the car's EVCENo and the flags "1" and "0";
        // anything other than an OrderEntity (a refusal string or an HttpException) fails the test
        // here.
        assertTrue(api(l -> CarApi.insertEvcOrder(app(), new Gson().toJson(bill), car.getEVCENo(), "1", "0", l)) instanceof OrderEntity);
    }

    /** Builds the wait screen the app started, once its own order refresh is back. */
    static SearchCarActivityNewBlueTooth buildWaitScreen(Intent intent) {
        // Sets the position again before building, since the screen shows its distance to the car.
        AppGlobals.latitude = 32.2745;
        AppGlobals.longitude = 118.349;
        // the screen refreshes the order on its own thread and restarts the countdown
        return afterOrderRefresh(() -> Robolectric.buildActivity(SearchCarActivityNewBlueTooth.class, intent).setup().get());
    }

    /** Starts the app with no running order and waits for its order refresh. */
    static Activity launchIdle() {
        return afterOrderRefresh(TestApp::launch);
    }

    /** Runs start, then waits until OrderManager reports an order refresh (status 1). */
    static <T> T afterOrderRefresh(Supplier<T> start) {
        // A one-element array lets the lambda set the flag; |= keeps it true once a status-1 event
        // has been seen.
        boolean[] refreshed = {false};
        OrderManager.OrderStatusListener listener = (status, ok, order, msg) -> refreshed[0] |= status == 1;
        // The listener is added before start runs, so a refresh that fires during setup is still
        // caught.
        OrderManager.getInstance(app()).addStatusListener(listener);
        T started = start.get();
        TestApp.waitFor(() -> refreshed[0]);
        // Removes the listener again so listeners do not pile up on the OrderManager instance from
        // one call to the next.
        OrderManager.getInstance(app()).removeStatusListener(listener);
        return started;
    }

    static void signedIn(String mobile) {
        TestApp.signIn(app(), mobile);
        // Every caller thus has the same position, which shown distances depend on.
        AppGlobals.latitude = 32.2745;
        AppGlobals.longitude = 118.349;
    }

    static EVCInfoEntity car(String rlid, String evcId) {
        // Loads the point's car list from the server and returns the car with the given EVCID; if
        // there is none, it throws an AssertionError carrying that ID.
        RentalLocationEntity_V20 point = (RentalLocationEntity_V20) api(l -> CarApi.getEvcInfoByRlid(app(), rlid, l));
        for (EVCInfoEntity car : point.getEVCInfo()) {
            if (car.getEVCID().equals(evcId)) {
                return car;
            }
        }
        throw new AssertionError(evcId);
    }

    /** The text of the latest tip bubble (DialogUtils.showTip / showShortToast). */
    static String tip() {
        // Gives null when no dialog has been shown yet, or when the latest dialog has no
        // txt_prompt view.
        TextView prompt = ShadowDialog.getLatestDialog() == null ? null
                : (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_prompt);
        return prompt == null ? null : prompt.getText().toString();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
