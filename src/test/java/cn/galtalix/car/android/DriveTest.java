/*
 * Robolectric tests that walk the rental app through a trip in progress: opening and locking the
 * car, its menu, returning it by scanning or typing a pile code, charging it, and paying at a
 * public pile. Most tests start from driving, which books and starts a car over the API and then
 * builds the trip screen that the app launches. Robolectric does not start activities by itself,
 * so each test takes the intent a click produced, builds the target activity from it, and hands
 * results back by hand. Scans feed a synthetic camera frame with a QR code into the scanner's
 * preview callback. Before each test a single back camera is installed with camera permission, and
 * after each test any running order is cancelled.
 */
package cn.galtalix.car.android;

import static cn.galtalix.car.android.RentTest.app;
import static cn.galtalix.car.android.RentTest.tip;
import static cn.galtalix.car.android.TestApp.api;
import static cn.galtalix.car.android.TestApp.running;
import static cn.galtalix.car.android.TestApp.nextStarted;
import static cn.galtalix.car.android.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galtalix.car.android.activity.CarDetailActivity;
import cn.galtalix.car.android.activity.GoChargeActivityH5;
import cn.galtalix.car.android.activity.IsDrivingActivity;
import cn.galtalix.car.android.activity.MainActivity;
import cn.galtalix.car.android.activity.ReturnCarChargeOperaActivity;
import cn.galtalix.car.android.activity.ReturnPointActivity;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.entity.EVCInfoEntity;
import cn.galtalix.car.android.entity.OrderEntity;
import cn.galtalix.car.android.order.OrderManager;
import cn.galtalix.car.android.utils.AppConfigStore;
import cn.galtalix.car.android.utils.qrcode.CaptureActivity;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pingplusplus.android.PaymentActivity;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Driving: the trip in progress, the scanner, returning, charging. */
@RunWith(RobolectricTestRunner.class)
public class DriveTest {

    @Before
    public void backCamera() {
        // Earlier camera info is cleared so the scanner screens built here see exactly one camera,
        // at id 0, facing back.
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void cancelRunningOrder() {
        // Reuses RentTest's cleanup, which as an @After step runs even when an assertion failed,
        // so a trip left running does not reach later tests.
        new RentTest().cancelRunningOrder();
    }

    @Test
    public void theTripInProgress() {
        IsDrivingActivity trip = driving("13900070001");
        assertEquals("北汽新能源EC180", text(trip, R.id.txt_CarName));
        assertEquals("皖M·D1001", text(trip, R.id.txt_CarID));
        assertEquals("86%", text(trip, R.id.txtPower));
        assertEquals("续航里程：135km", text(trip, R.id.txtBatteryLife));
        // The amount arrives asynchronously, so the test polls for it rather than asserting at
        // once.
        TestApp.waitFor(() -> "5元".equals(text(trip, R.id.txtAmount)));
        int start = trip.getIntent().getIntExtra("StartTime", -1);
        // A StartTime from 0 to 9 keeps the seconds field under 60 after the minute added below.
        assertTrue(start >= 0 && start < 10);
        // Advances the main looper's fake clock by 61 seconds, so the timer ticks run without a
        // real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Removing the colon turns a mm:ss reading into a number: 01:05 becomes 105, so with start
        // 4 the check below accepts 104 or 105, allowing one tick of lag.
        int shown = Integer.parseInt(text(trip, R.id.txtUseTime).replace(":", ""));
        assertTrue(shown + " after " + start, shown == 100 + start || shown == 101 + start);

        trip.findViewById(R.id.btn_open_door).performClick();
        // Each door command answers asynchronously, so the state text is polled rather than read
        // at once.
        TestApp.waitFor(() -> "车门已开".equals(text(trip, R.id.txtCarState)));
        assertEquals("车门已打开", tip());
        trip.findViewById(R.id.btn_close_door).performClick();
        TestApp.waitFor(() -> "车门已锁".equals(text(trip, R.id.txtCarState)));
        trip.findViewById(R.id.btn_open_trunk).performClick();
        // The trunk has no state text here, so only the tip is awaited.
        TestApp.waitFor(() -> "后备箱已打开".equals(tip()));

        trip.findViewById(R.id.txtMore).performClick();
        // Robolectric records each popup window, so the latest one is the menu the More button
        // just showed.
        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.btn_pop_return_netpoint).performClick();
        Intent points = nextStarted(ReturnPointActivity.class);
        // The return-point screen receives the trip's return-point and car ids as extras.
        assertEquals("RL001", points.getStringExtra("RLID"));
        assertEquals("EVC001", points.getStringExtra("EVCID"));

        // a cancel (status 4) closes the trip screen
        OrderManager.getInstance(app()).cancelOrder(trip, "行程有变", "0");
        TestApp.waitFor(trip::isFinishing);
    }

    @Test
    public void rentByScanningTheCarsCode() {
        TestApp.signIn(app(), "13900070002");
        Activity main = TestApp.launch();
        // The scan button launches the scanner with calling 1, and that intent is then used to
        // build it.
        main.findViewById(R.id.btn_scan).performClick();
        Intent open = nextStarted(CaptureActivity.class);
        assertEquals(1, open.getIntExtra("calling", 0));
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, open).setup().get();
        // The frame goes through the preview callback as if the camera had seen the code E0001.
        scan(capture, "E0001");
        // the crop rectangle lies inside the rotated 480x640 frame
        assertTrue(new Rect(0, 0, 480, 640).contains((Rect) ReflectionHelpers.getField(capture, "cropRect")));
        Intent detail = nextStarted(CarDetailActivity.class);
        // The CarInfo extra is JSON, so it is parsed back into an EVCInfoEntity to check that code
        // E0001 resolved to car EVC001.
        assertEquals("EVC001", new Gson().fromJson(detail.getStringExtra("CarInfo"), EVCInfoEntity.class).getEVCID());
        assertTrue(capture.isFinishing());
    }

    @Test
    public void returnTheCar() {
        IsDrivingActivity trip = driving("13900070003");
        // drives to 滁州高铁站, one of the car's return points: the trip screen locates while it is shown
        fix(32.2745, 118.349);
        // Three seconds of looper time give the trip screen's locating a chance to pick up the new
        // fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        trip.findViewById(R.id.btnReturnCar).performClick();
        // popupText returns null until the popup exists, so polling is safe before it appears.
        TestApp.waitFor(() -> "还车提示".equals(popupText(R.id.txt_popup_title)));
        // Confirming the first prompt replaces it with the charging prompt; confirming that opens
        // the scanner with calling 2.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btnSubmit).performClick();
        assertEquals("还车充电", popupText(R.id.txt_popup_title));
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btnSubmit).performClick();
        assertEquals(2, nextStarted(CaptureActivity.class).getIntExtra("calling", 0));

        // at a charging point: its parking lock opens, then the pile is scanned
        trip.findViewById(R.id.btn_return_charge).performClick();
        ReturnCarChargeOperaActivity points = Robolectric.buildActivity(ReturnCarChargeOperaActivity.class,
                nextStarted(ReturnCarChargeOperaActivity.class)).setup().get();
        ListView list = (ListView) points.findViewById(R.id.list_return_point);
        TestApp.waitFor(() -> list.getAdapter() != null);
        // The car has two return points, and the one at index 1 is the station the car was moved
        // to.
        assertEquals(2, list.getAdapter().getCount());
        View highSpeedRail = list.getAdapter().getView(1, null, list);
        assertEquals("滁州高铁站", ((TextView) highSpeedRail.findViewById(R.id.txtName)).getText().toString());
        highSpeedRail.performClick();
        Intent open = nextStarted(CaptureActivity.class);
        assertEquals("车位锁已打开，停好车后请扫充电桩二维码还车", ShadowToast.getTextOfLatestToast());
        assertTrue(points.isFinishing());
        assertEquals(2, open.getIntExtra("calling", 0));
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, open).setup().get();
        // The pile code is typed instead of scanned, which exercises the scanner's input screen.
        type(capture, "3411000201");
        TestApp.waitFor(trip::isFinishing);
        // Two more seconds of looper time let the trip screen's follow-up start the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("return", nextStarted(MainActivity.class).getStringExtra("result"));
        // After the return, the running order reported by TestApp has state "15".
        assertEquals("15", running().getOrderState());
    }

    @Test
    public void chargeTheRentedCar() {
        IsDrivingActivity trip = driving("13900070004");
        trip.findViewById(R.id.btn_charge).performClick();
        // The charge button starts the scanner for a result, so the result intent is kept to
        // deliver the answer back.
        IntentForResult open = shadowOf(trip).getNextStartedActivityForResult();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, open.intent).setup().get();
        // The charge option is selected before scanning so that the scan is handled as a charging
        // pile.
        capture.findViewById(R.id.rb_scan_charge).performClick();
        scan(capture, "3411000101");
        TestApp.waitFor(capture::isFinishing);
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(capture).getResultCode());
        // The scanner's result code and intent are passed to the trip screen by hand, since
        // Robolectric does not route results between separately built activities.
        shadowOf(trip).receiveResult(open.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        TestApp.waitFor(() -> "充电中".equals(text(trip, R.id.txtCarState)));
        assertEquals("已开始充电", tip());
    }

    @Test
    public void chargeAtAPublicPile() throws Exception {
        TestApp.signIn(app(), "13900070005");
        Activity main = TestApp.launch();
        // The pile page's address is built from the PileDetailURL config value, so the test waits
        // until config has loaded.
        TestApp.waitFor(() -> AppConfigStore.getConfigValue(main, "PileDetailURL") != null);
        // no screen names a launcher for calling 4: the scanner is opened with it here
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(main, CaptureActivity.class).putExtra("calling", 4)).setup().get();
        scan(capture, "3411000102");
        Intent open = nextStarted(GoChargeActivityH5.class);
        assertEquals("Capture", open.getStringExtra("result"));
        GoChargeActivityH5 pile = Robolectric.buildActivity(GoChargeActivityH5.class, open).setup().get();
        WebView web = (WebView) pile.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded address is the config value plus ?deviceCode= and the scanned code.
        assertEquals(AppConfigStore.getConfigValue(main, "PileDetailURL") + "?deviceCode=3411000102", url);

        // what the page's WeChat button runs
        Matcher button = Pattern.compile("OCModel\\.payWithWeChat\\('(\\w+)','([\\d.]+)'\\)").matcher(page(url));
        assertTrue(button.find());
        ((GoChargeActivityH5) shadowOf(web).getJavascriptInterface("OCModel")).payWithWeChat(button.group(1), button.group(2));
        // A one-element array lets the lambda keep the started intent; polling skips other started
        // activities until request code 101 appears.
        IntentForResult[] started = new IntentForResult[1];
        TestApp.waitFor(() -> {
            started[0] = shadowOf(pile).getNextStartedActivityForResult();
            return started[0] != null && started[0].requestCode == 101;
        });
        IntentForResult pay = started[0];
        PaymentActivity.setNextResult("success");
        Activity billing = Robolectric.buildActivity(PaymentActivity.class, pay.intent).setup().get();
        // The payment screen's result goes back to the pile screen by hand, as with the scanner
        // above.
        shadowOf(pile).receiveResult(pay.intent, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // page fetches afresh on each call, so this sees the state after payment.
        assertTrue(page(url).contains("充电中"));
    }

    // ------------------------------------------------------------------ helpers (shared with DriveRulesTest)

    /**
     * Signs in, books EVC001 and starts using it over the API, then starts the app away from the
     * car's return points; the app opens the trip screen, which covers the map.
     */
    static IsDrivingActivity driving(String mobile) {
        TestApp.signIn(app(), mobile);
        // api waits for the callback-based CarApi call and returns what its listener received; the
        // new order is then used to start the car.
        OrderEntity order = (OrderEntity) api(l -> CarApi.insertEvcOrder(app(), "", "E0001", "1", "0", l));
        assertTrue(api(l -> CarApi.startUseEvc(app(), order.getOrderID(), "E0001", "EVC001", l)) instanceof String);
        // The fix is set before launch so the app starts away from the car's return points.
        fix(32.35, 118.40);
        Activity main = TestApp.launch();
        IsDrivingActivity trip = Robolectric.buildActivity(IsDrivingActivity.class, nextStarted(IsDrivingActivity.class)).setup().get();
        // The main screen is paused as it would be once the trip screen covers it.
        new Instrumentation().callActivityOnPause(main);
        // A non-empty car state shows the trip screen has loaded the car's data before the test
        // uses it.
        TestApp.waitFor(() -> !text(trip, R.id.txtCarState).isEmpty());
        return trip;
    }

    /** Moves the phone's GPS fix. */
    static void fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The shadow LocationManager then reports this fix as the last known GPS location.
        shadowOf(app().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Hands the scanner's preview callback a 640x480 camera frame (NV21) showing the QR code of text. */
    static void scan(CaptureActivity capture, String text) {
        // The camera and preview callback are private fields of the scanner, so they are read by
        // reflection.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.PreviewCallback callback = ReflectionHelpers.getField(capture, "previewCallback");
        callback.onPreviewFrame(frame(text), camera);
    }

    static byte[] frame(String text) {
        int width = 640;
        int height = 480;
        // An NV21 frame holds one luma byte per pixel plus half as much chroma: 640*480*3/2 =
        // 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // All bytes start at 255, so the luma plane is white around the code.
        java.util.Arrays.fill(frame, (byte) 255);
        try {
            // The writer gives a 200x200 matrix, quiet margin included.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    // Only the luma plane is written, centred: rows start at (480-200)/2 = 140 and
                    // columns at (640-200)/2 = 220, so module (x, y) lands at index (y+140)*640 +
                    // x+220, black when set.
                    frame[(y + (height - 200) / 2) * width + x + (width - 200) / 2] = (byte) (code.get(x, y) ? 0 : 255);
                }
            }
        } catch (Exception e) {
            // An encoding failure becomes an AssertionError, so the calling test fails rather than
            // scanning a blank frame.
            throw new AssertionError(e);
        }
        return frame;
    }

    /** Types a code on the scanner's input screen and submits it. */
    static void type(CaptureActivity capture, String code) {
        // Clicking the terminal text switches the scanner to its input screen before the code is
        // entered.
        capture.findViewById(R.id.text_terminal).performClick();
        ((EditText) capture.findViewById(R.id.edit_termial_no)).setText(code);
        capture.findViewById(R.id.submit_button).performClick();
    }

    static String popupText(int id) {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        // Returns null when there is no popup yet or it lacks the view, so polling callers can run
        // before it appears.
        TextView view = popup == null ? null : (TextView) popup.getContentView().findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    static String page(String url) throws Exception {
        // Fetches the whole response body as UTF-8 text over a new connection on each call.
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
