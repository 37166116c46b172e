/*
 * Checks the renting rules against the test server, mostly from the car-search wait screen that
 * waitScreen opens after reserving a car. The tests cover refusing a second order while one runs,
 * answering order fetches when the server fails, sending signed-out users to sign-in, closing a
 * restored screen whose order is gone, formatting the countdown, failing a control command,
 * routing each order state to its screen, and keeping a reservation whose cancel failed. Several
 * tests point AppGlobals.apiBaseUrl at a bad address. The @After cancels any running order, so
 * each test's user starts with nothing booked.
 */
package cn.galtalix.car.android;

import static cn.galtalix.car.android.TestApp.api;
import static cn.galtalix.car.android.RentTest.app;
import static cn.galtalix.car.android.RentTest.car;
import static cn.galtalix.car.android.TestApp.nextStarted;
import static cn.galtalix.car.android.TestApp.running;
import static cn.galtalix.car.android.TestApp.text;
import static cn.galtalix.car.android.RentTest.tip;
import static cn.galtalix.car.android.RentTest.waitScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import cn.galtalix.car.android.activity.CancelCarActivity;
import cn.galtalix.car.android.activity.CarDetailActivity;
import cn.galtalix.car.android.activity.IsDrivingActivity;
import cn.galtalix.car.android.activity.LoginFastActivity;
import cn.galtalix.car.android.activity.MainActivity;
import cn.galtalix.car.android.activity.SearchCarActivityNewBlueTooth;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.entity.EVCInfoEntity;
import cn.galtalix.car.android.entity.OrderEntity;
import cn.galtalix.car.android.order.OrderManager;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rules around renting: one order at a time, the countdown, failures, the order states.
 */
@RunWith(RobolectricTestRunner.class)
public class RentRulesTest {

    /**
     * Port 1 has no listener, so every request fails to connect.
     */
    private static final String UNREACHABLE = "http://127.0.0.1:1/";

    /**
     * Runs after every test, including failed ones, so a reservation never outlives its test.
     */
    @After
    public void cancelRunningOrder() {
        new RentTest().cancelRunningOrder();
    }

    @Test
    public void noSecondOrderWhileOneRuns() {
        // The user reserves EVC002 first, so the booking of EVC001 below is a second order.
        SearchCarActivityNewBlueTooth wait = waitScreen("13900061001", "EVC002");
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class,
                new Intent().putExtra("CarInfo", new Gson().toJson(car("RL001", "EVC001")))).setup().get();
        detail.findViewById(R.id.btnUseCar).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btnConfirm).performClick();
        TestApp.waitFor(() -> "您已有正在进行的订单".equals(tip()));
        // The refused detail screen stays open.
        assertFalse(detail.isFinishing());
        // the refused order leaves the reserved one in place: unlocking it at once still works
        wait.findViewById(R.id.btnStartUsecar).performClick();
        // Unlocking from the wait screen's dialog must still succeed for the original order on
        // E0002.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_now).performClick();
        TestApp.waitFor(wait::isFinishing);
        assertEquals("E0002", running().getEVCENo());
        // The order moved on from the reserved state "00" that
        // runningOrderStatesLeadToTheirScreens checks.
        assertEquals("10", running().getOrderState());
    }

    @Test
    public void aFailedOrderQueryStillAnswersTheWaitingFetch() {
        waitScreen("13900061007", "EVC002");
        String id = running().getOrderID();
        OrderEntity[] got = new OrderEntity[1];
        // Two failure modes are tried in turn: a path the server refuses, and a connection that
        // cannot be made.
        for (String server : new String[] {AppGlobals.apiBaseUrl + "refused/", UNREACHABLE}) {
            // Cleared so that each round waits for its own answer.
            got[0] = null;
            AppGlobals.apiBaseUrl = server; // the stand-in refuses unknown paths; nothing listens on port 1
            OrderManager.getInstance(app()).fetchOrder(order -> got[0] = order);
            TestApp.waitFor(() -> got[0] != null);
            // Even on failure, the callback is answered with the order already known, with the
            // same id.
            assertEquals(id, got[0].getOrderID());
        }
    }

    @Test
    public void aSignedOutUserIsSentToSignInToReserve() {
        RentTest.signedIn("13900061006");
        EVCInfoEntity car = car("RL001", "EVC001");
        // The user signs in to look up the car and is signed out before the screen opens, so the
        // tap meets a signed-out user.
        AppGlobals.logout(app());
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class,
                new Intent().putExtra("CarInfo", new Gson().toJson(car))).setup().get();
        detail.findViewById(R.id.btnUseCar).performClick();
        // No confirm popup appears first: the sign-in screen is started straight away.
        assertEquals(LoginFastActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRestoredWaitScreenWhoseOrderIsGoneStillCloses() {
        RentTest.reserve("13900061008", "EVC002");
        TestApp.launch();
        Intent intent = nextStarted(SearchCarActivityNewBlueTooth.class);
        // The order is cancelled on the server before the wait screen is rebuilt from a saved
        // state bundle.
        cancelRunningOrder();
        ActivityController<SearchCarActivityNewBlueTooth> restored = RentTest.afterOrderRefresh(
                () -> Robolectric.buildActivity(SearchCarActivityNewBlueTooth.class, intent).setup(new Bundle()));
        // the screen's own seek-time request went out first and is answered by now
        api(l -> CarApi.getFindCarTime(app(), l));
        restored.get().onBackPressed();
        // Back still closes the screen although its order no longer exists.
        assertTrue(restored.get().isFinishing());
        restored.pause().stop().destroy();
        // Destroying it must also complete.
        assertTrue(restored.get().isDestroyed());
    }

    @Test
    public void countdownShowsMinutesAndSeconds() {
        SearchCarActivityNewBlueTooth wait = waitScreen("13900061002", "EVC002");
        // The time extra is in milliseconds. 125000 ms is 2 min 5 s, so it shows as "02" and "05",
        // zero-padded.
        app().sendBroadcast(new Intent("android.broadcast.usecar").putExtra("time", 125000));
        // Runs the main looper so the broadcast reaches the screen's receiver before the text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("02", text(wait, R.id.txtCountDownMin));
        assertEquals("05", text(wait, R.id.txtCountDownSecond));
        // A negative time leaves the display as it was.
        app().sendBroadcast(new Intent("android.broadcast.usecar").putExtra("time", -1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05", text(wait, R.id.txtCountDownSecond));
    }

    @Test
    public void controlCommandWithoutTheServer() {
        SearchCarActivityNewBlueTooth wait = waitScreen("13900061003", "EVC002");
        // The reservation already exists, so only the control request fails. The expected tip
        // names the network control that failed and suggests Bluetooth control.
        AppGlobals.apiBaseUrl = UNREACHABLE;
        wait.findViewById(R.id.btn_controlcar_flash).performClick();
        TestApp.waitFor(() -> "网络控车失败，请切换蓝牙控车试试".equals(tip()));
    }

    @Test
    public void runningOrderStatesLeadToTheirScreens() {
        RentTest.reserve("13900061004", "EVC002");
        Activity main = TestApp.launch();
        nextStarted(SearchCarActivityNewBlueTooth.class);
        OrderEntity order = running();
        // A freshly reserved order is in state "00".
        assertEquals("00", order.getOrderState());

        api(l -> CarApi.startUseEvc(app(), order.getOrderID(), order.getEVCENo(), "EVC002", l));
        // refreshOrderStatus opens the screen for the order's current state. Once use has started
        // it opens the driving screen, with a non-negative StartTime.
        OrderManager.getInstance(app()).refreshOrderStatus(main, MainActivity.class.getSimpleName());
        assertTrue(nextStarted(IsDrivingActivity.class).getIntExtra("StartTime", -1) >= 0);

        api(l -> CarApi.returnEvc(app(), "P01", order.getOrderID(), order.getEVCENo(), "皖M·D1002", "01", "0", l));
        OrderManager.getInstance(app()).refreshOrderStatus(main, MainActivity.class.getSimpleName());
        // A returned, unpaid order sends the user back to the main screen with result "GoPay",
        // which PaymentTest uses to reach the orders tab.
        assertEquals("GoPay", nextStarted(MainActivity.class).getStringExtra("result"));
    }

    @Test
    public void failedCancelKeepsTheReservation() {
        SearchCarActivityNewBlueTooth wait = waitScreen("13900061005", "EVC002");
        wait.findViewById(R.id.txt_cancle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm).performClick();
        CancelCarActivity cancel = Robolectric.buildActivity(CancelCarActivity.class, nextStarted(CancelCarActivity.class)).setup().get();
        // A reason is picked first, so the commit goes on to send the request.
        shadowOf((ListView) cancel.findViewById(R.id.list_reasons)).performItemClick(0);
        AppGlobals.apiBaseUrl = UNREACHABLE;
        cancel.findViewById(R.id.btnCommit).performClick();
        // The failed request shows the no-network tip, and the cancel screen stays open.
        TestApp.waitFor(() -> "当前没有网络，请检查网络设置".equals(tip()));
        assertFalse(cancel.isFinishing());
        // Points the app back at the test server so running() can read the order, which must still
        // be reserved.
        TestApp.server();
        assertEquals("00", running().getOrderState());
    }
}
