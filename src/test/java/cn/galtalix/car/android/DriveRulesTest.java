/*
 * Robolectric tests of the scanner screen's failure paths, built on DriveTest's helpers for
 * starting a trip, typing or scanning a code and reading the latest tip. One DriveTest instance
 * carries the per-test set-up and clean-up. Each test builds CaptureActivity with a calling extra
 * of 1 or 2 and checks the tip, the dialog shown and whether the screen finishes.
 */
package cn.galtalix.car.android;

import static cn.galtalix.car.android.RentTest.app;
import static cn.galtalix.car.android.DriveTest.driving;
import static cn.galtalix.car.android.TestApp.running;
import static cn.galtalix.car.android.RentTest.tip;
import static cn.galtalix.car.android.DriveTest.scan;
import static cn.galtalix.car.android.DriveTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import cn.galtalix.car.android.activity.IsDrivingActivity;
import cn.galtalix.car.android.utils.qrcode.CaptureActivity;
import cn.mingruiyun.car.chuxing.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The rules of driving: an empty typed code, a refused return, a refused charge, no camera. */
@RunWith(RobolectricTestRunner.class)
public class DriveRulesTest {
    private final DriveTest drive = new DriveTest();

    @Before
    public void backCamera() {
        // Before each test the test server comes first, then DriveTest gives the scanner a back
        // camera to open.
        TestApp.server();
        drive.backCamera();
    }

    @After
    public void cancelRunningOrder() {
        // After each test any order still running is cancelled, so the next test does not start
        // with one.
        drive.cancelRunningOrder();
    }

    @Test
    public void anEmptyTypedCodeIsNotSent() {
        TestApp.signIn(app(), "13900070011");
        CaptureActivity capture = scanner(1);
        // An empty code only gets a tip; the scanner stays open for another try.
        type(capture, "");
        assertEquals("请输入编号", tip());
        assertFalse(capture.isFinishing());
    }

    @Test
    public void aRefusedReturnShowsTheServersReason() {
        IsDrivingActivity trip = driving("13900070012");
        CaptureActivity capture = scanner(2);
        // The server refuses this number for a return, and its reason becomes the tip.
        type(capture, "0000000000");
        TestApp.waitFor(() -> "充电桩编号无效，请扫描还车网点的充电桩".equals(tip()));
        // Two seconds of main-looper time let the scanner close after the tip, while the trip
        // screen stays and the order keeps state 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(capture.isFinishing());
        assertFalse(trip.isFinishing());
        assertEquals("10", running().getOrderState());
    }

    @Test
    public void aChargeNotAnsweredTrueKeepsScanning() {
        driving("13900070013");
        CaptureActivity capture = scanner(1);
        capture.findViewById(R.id.rb_scan_charge).performClick();
        type(capture, "0000000000");
        TestApp.waitFor(() -> "开启充电失败，请检查充电桩编号".equals(tip()));
        assertFalse(capture.isFinishing());
    }

    @Test
    public void theInputScreenStopsScanningAndScanningAgainRefocuses() {
        TestApp.signIn(app(), "13900070014");
        RentTest.launchIdle();
        CaptureActivity capture = scanner(1);
        // The private camera field is read by reflection to inspect its autofocus requests.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        capture.findViewById(R.id.rb_scan_charge).performClick();
        scan(capture, "3411000101");
        // Scanning for charging with no trip only gives the no-trip tip.
        assertEquals("您还没有用车", tip());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Opening typed input stops scanning; switching back must ask the camera to focus again.
        capture.findViewById(R.id.text_terminal).performClick();
        capture.findViewById(R.id.switch_button).performClick();
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());

        // With typed input open again, a preview frame holding a code must raise no new dialog, so
        // the latest dialog is still the same object.
        capture.findViewById(R.id.text_terminal).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        shadowOf(camera).invokePreviewCallback(DriveTest.frame("3411000101"));
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aCameraThatCannotOpen() {
        // With no camera info the scanner cannot open a camera and shows its failure dialog;
        // confirming that closes the screen.
        ShadowCamera.clearCameraInfo();
        CaptureActivity capture = scanner(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("开启相机失败", ((TextView) dialog.findViewById(R.id.sweet_title)).getText().toString());
        dialog.findViewById(R.id.sweet_confirm).performClick();
        assertTrue(capture.isFinishing());
    }

    private static CaptureActivity scanner(int calling) {
        return Robolectric.buildActivity(CaptureActivity.class,
                new Intent(app(), CaptureActivity.class).putExtra("calling", calling)).setup().get();
    }
}
