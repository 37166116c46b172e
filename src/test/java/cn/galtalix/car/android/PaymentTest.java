/*
 * Tests paying for finished trips end to end against the test server. returnedOrder books, starts
 * and returns a car through CarApi to leave an unpaid bill, and the UI is then driven through the
 * orders tab, the payment popup, the Ping++ charge and the result pages. The static helpers are
 * shared with PaymentRulesTest. started and startedForResult drain Robolectric's queue of started
 * activities until one matches, payInBillingStandIn runs the billing activity and hands its result
 * back, and shares renders a charge's PayInfo as text. Money is compared as text formatted with
 * %.2f in Locale.ROOT, so the expected strings never depend on the device locale.
 */
package cn.galtalix.car.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.galtalix.car.android.activity.CarDetailActivity;
import cn.galtalix.car.android.activity.MainActivity;
import cn.galtalix.car.android.activity.PaySuccessActivity;
import cn.galtalix.car.android.activity.RechargeViewH5;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.entity.OrderEntity;
import cn.galtalix.car.android.order.OrderManager;
import cn.galtalix.car.android.utils.AmountFormatter;
import cn.galtalix.car.android.utils.AppConfigStore;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.Gson;
import com.pingplusplus.android.PaymentActivity;

import java.util.Locale;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Paying for trips: the order tab, paying a bill, the payment result, top-up and balance. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Test
    public void ordersTabListsMyTrips() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestApp.signIn(app, "13900080003");
        JSONObject bill = returnedOrder(app);
        Activity main = TestApp.launch();
        ((RadioButton) main.findViewById(R.id.rb_main_order)).performClick();
        View row = firstTrip(main);
        // The returned bill shows as awaiting payment, with its time and amount formatted exactly
        // as AmountFormatter formats the server values.
        assertEquals("待支付", text(row, R.id.txt_order_state));
        assertEquals(AmountFormatter.formatTime(bill.getString("OrderStartTime")), text(row, R.id.txt_order_time));
        // Only the licence prefix is checked, because returnedOrder may have booked any of three
        // cars.
        assertTrue(text(row, R.id.txt_order_car).contains("皖M·D100"));
        assertEquals(AmountFormatter.format(bill.getString("billAmount")) + "元", text(row, R.id.txt_order_amount));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_order_pay).getVisibility());
    }

    @Test
    public void returnedCarsBillIsPaidFromTheBalance() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestApp.signIn(app, "13900080001"); // 100.00 in data.json
        JSONObject bill = returnedOrder(app);
        Activity main = TestApp.launch();
        // the unpaid order sends the user to the orders tab
        Intent goPay = started(main, i -> "GoPay".equals(i.getStringExtra("result")));
        new Instrumentation().callActivityOnNewIntent(main, goPay);
        View content = openPaymentPopup(main);
        // The balance reaches the popup asynchronously, so the test waits for it to appear before
        // tapping pay.
        TestApp.waitFor(() -> "100元".equals(text(content, R.id.text_balance)));
        content.findViewById(R.id.btn_pay).performClick(); // balance is preselected

        Intent result = started(main, i -> PaySuccessActivity.class.getName().equals(i.getComponent().getClassName()));
        assertEquals("success", result.getStringExtra("result"));
        assertEquals(bill.getString("OrderID"), result.getStringExtra("OrderID"));
        // paid: no running order is left, so the customer may book again
        assertNull(TestApp.running().getOrderID());
        // The balance loses exactly the bill. For example, a 12.50 bill leaves "87.50".
        assertEquals(String.format(Locale.ROOT, "%.2f", 100 - bill.getDouble("billAmount")), TestApp.api(l -> CarApi.getUsefulBalance(app, l)));

        // back from the result page the order state is refreshed: the next car is reserved at once
        Activity success = Robolectric.buildActivity(PaySuccessActivity.class, result).setup().get();
        success.onBackPressed();
        // Backing out of the result page starts the main screen with success="success", and
        // delivering that intent triggers the order refresh.
        new Instrumentation().callActivityOnNewIntent(main, started(success, i -> "success".equals(i.getStringExtra("success"))));
        TestApp.waitFor(() -> OrderManager.getInstance(app).getOrder() == null);
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class,
                new Intent().putExtra("CarInfo", new Gson().toJson(RentTest.car("RL002", "EVC003")))).setup().get();
        detail.findViewById(R.id.btnUseCar).performClick();
        popup().getContentView().findViewById(R.id.btnConfirm).performClick();
        // The detail screen finishing is the sign that the reservation was accepted.
        TestApp.waitFor(detail::isFinishing);
        // Cancels the reservation just made, so no running order is left for this user.
        new RentTest().cancelRunningOrder();
    }

    @Test
    public void payResultPageShowsTheConfiguredPageAndRefreshesTrips() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestApp.signIn(app, "13900080007");
        returnedOrder(app);
        Activity main = TestApp.launch();
        // The result-page URLs come from configuration loaded after launch.
        TestApp.waitFor(() -> AppConfigStore.getConfigValue(main, "ConsumeSuccessURL") != null);
        ListView trips = (ListView) main.findViewById(R.id.lv_orders);
        // The returned order is not listed yet. The single row checked below appears only through
        // the refresh that the result page's back intent triggers.
        assertEquals(0, trips.getAdapter().getCount());

        // The order id here is an arbitrary value. The page only needs the result to choose which
        // configured URL to load.
        Activity success = Robolectric.buildActivity(PaySuccessActivity.class, new Intent(main, PaySuccessActivity.class)
                .putExtra("result", "success").putExtra("OrderID", "O1")).setup().get();
        assertEquals(AppConfigStore.getConfigValue(main, "ConsumeSuccessURL"),
                shadowOf((WebView) success.findViewById(R.id.web_view)).getLastLoadedUrl());
        success.onBackPressed();
        assertTrue(success.isFinishing());
        Intent back = started(success, i -> "success".equals(i.getStringExtra("success")));
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        new Instrumentation().callActivityOnNewIntent(main, back);
        TestApp.waitFor(() -> trips.getAdapter().getCount() == 1);

        Activity fail = Robolectric.buildActivity(PaySuccessActivity.class, new Intent(main, PaySuccessActivity.class)
                .putExtra("result", "fail")).setup().get();
        assertEquals(AppConfigStore.getConfigValue(main, "ConsumeFailURL"),
                shadowOf((WebView) fail.findViewById(R.id.web_view)).getLastLoadedUrl());
        while (shadowOf(fail).getNextStartedActivity() != null) {
            // started activities are queued for the whole app: drop the earlier ones
        }
        fail.onBackPressed();
        assertTrue(fail.isFinishing());
        // After a failed payment, going back starts no activity, unlike after a success.
        assertNull(shadowOf(fail).getNextStartedActivity());
    }

    @Test
    public void topUpFromTheUserTabCreditsTheBalance() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestApp.signIn(app, "13900080004"); // verified, 0.00 in data.json
        Activity main = TestApp.launch();
        TestApp.waitFor(() -> AppConfigStore.getConfigValue(main, "myBalance") != null);
        ((RadioButton) main.findViewById(R.id.rb_main_user)).performClick();
        TextView balance = (TextView) main.findViewById(R.id.txt_Balance);
        // The user tab fetches the balance asynchronously, and it starts at 0.
        TestApp.waitFor(() -> balance.getText().toString().endsWith("0元"));
        balance.performClick();
        Intent open = started(main, i -> RechargeViewH5.class.getName().equals(i.getComponent().getClassName()));
        Activity page = Robolectric.buildActivity(RechargeViewH5.class, open).setup().get();
        WebView web = (WebView) page.findViewById(R.id.web_view);
        assertEquals(AppConfigStore.getConfigValue(main, "myBalance"), shadowOf(web).getLastLoadedUrl());
        // what the page's button runs: OCModel.recharge('wx','50','0')
        ((RechargeViewH5) shadowOf(web).getJavascriptInterface("OCModel")).recharge("wx", "50", "0");

        // The recharge amount arrives as the string "50", and it must become a 5000 charge in the
        // smallest unit.
        IntentForResult pay = startedForResult(page);
        JSONObject charge = new JSONObject(pay.intent.getStringExtra(PaymentActivity.EXTRA_CHARGE));
        assertEquals(5000, charge.getInt("amount"));
        assertEquals("wx 50.00", shares(charge)); // recharge sends the channel share only
        // Sets the answer that the billing activity returns on its next run.
        PaymentActivity.setNextResult("success");
        payInBillingStandIn(page, pay);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent back = started(page, i -> "recharge".equals(i.getStringExtra("recharge")));
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        new Instrumentation().callActivityOnNewIntent(main, back); // shows the map tab
        // Runs the main thread's queued work from the new intent before the user tab is reopened
        // to read the balance.
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioButton) main.findViewById(R.id.rb_main_user)).performClick();
        // The credited 50 is expected once the balance is fetched again.
        TestApp.waitFor(() -> balance.getText().toString().endsWith("50元"));
    }

    // ------------------------------------------------------------------ helpers (shared with PaymentRulesTest)

    /** Books a free car, drives and returns it through CarApi: the return answer (state "15"). */
    static JSONObject returnedOrder(Context context) throws Exception {
        // Tries three cars in order and keeps the first booking that returns an OrderEntity. Any
        // other answer means that car could not be booked.
        OrderEntity order = null;
        for (String evcNo : new String[] {"E0001", "E0002", "E0003"}) {
            Object booked = TestApp.api(l -> CarApi.insertEvcOrder(context, "", evcNo, "1", "0", l));
            if (booked instanceof OrderEntity) {
                order = (OrderEntity) booked;
                break;
            }
        }
        // Fails the test when none of the three cars could be booked.
        assertNotNull("no free car", order);
        // An effectively final copy, so the lambdas below can use the order.
        OrderEntity o = order;
        Object started = TestApp.api(l -> CarApi.startUseEvc(context, o.getOrderID(), o.getEVCENo(), o.getEVCInfo().getEVCID(), l));
        // A successful start answers with JSON text. Anything else is a message, which the
        // assertion prints.
        assertTrue(String.valueOf(started), ((String) started).startsWith("{"));
        // The return answer is the bill, with at least OrderID, OrderStartTime and billAmount, as
        // the callers read them.
        return new JSONObject((String) TestApp.api(l -> CarApi.returnEvc(context, "", o.getOrderID(), o.getEVCENo(),
                o.getEVCInfo().getEVCLicense(), "1", "0", l)));
    }

    /** The first row of the orders tab, once the trips are loaded. */
    static View firstTrip(Activity main) {
        ListView list = (ListView) main.findViewById(R.id.lv_orders);
        // The adapter fills asynchronously after the tab is shown.
        TestApp.waitFor(() -> list.getAdapter().getCount() > 0);
        // Builds the first row afresh with no recycled view. Clicks on its buttons still reach the
        // adapter's handlers, which is how openPaymentPopup pays.
        return list.getAdapter().getView(0, null, list);
    }

    /** Taps the first trip's pay button and waits for the payment popup: its content. */
    static View openPaymentPopup(Activity main) {
        firstTrip(main).findViewById(R.id.btn_order_pay).performClick();
        // The latest popup is looked up again on each poll, since it changes once the pay button
        // has been handled.
        TestApp.waitFor(() -> popup() != null && popup().isShowing());
        return popup().getContentView();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The next activity that from starts and that matches, waited for. */
    static Intent started(Activity from, Predicate<Intent> matches) {
        // A one-element array lets the polled lambda hand the match back.
        Intent[] got = new Intent[1];
        TestApp.waitFor(() -> {
            // Takes intents off the queue until one matches. Non-matching intents are consumed and
            // lost, and each poll resumes from where the last one left off.
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null && got[0] == null;
                    i = shadowOf(from).getNextStartedActivity()) {
                got[0] = matches.test(i) ? i : null;
            }
            return got[0] != null;
        });
        return got[0];
    }

    /** The start of the Ping++ alias (request 101), waited for. */
    static IntentForResult startedForResult(Activity from) {
        IntentForResult[] got = new IntentForResult[1];
        TestApp.waitFor(() -> {
            for (IntentForResult i = shadowOf(from).getNextStartedActivityForResult(); i != null && got[0] == null;
                    i = shadowOf(from).getNextStartedActivityForResult()) {
                // The Ping++ start is recognised by its target class name. Other
                // started-for-result intents are skipped.
                got[0] = i.intent.getComponent().getClassName().endsWith(".wxapi.WXPayEntryActivity") ? i : null;
            }
            return got[0] != null;
        });
        // The request code must be 101, because PaymentManager.handlePayResult is fed that code in
        // PaymentRulesTest.
        assertEquals(101, got[0].requestCode);
        return got[0];
    }

    /** Runs the activity the alias leads to (the billing stand-in) and hands its answer back to from. */
    static Intent payInBillingStandIn(Activity from, IntentForResult pay) throws Exception {
        // The intent names an activity alias, and the manifest must map it to the Ping++
        // PaymentActivity.
        assertEquals(PaymentActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(pay.intent.getComponent(), 0).targetActivity);
        // Only create() is run. The result is read right after, so the activity is expected to set
        // its result during creation.
        Activity billing = Robolectric.buildActivity(PaymentActivity.class, pay.intent).create().get();
        Intent answer = shadowOf(billing).getResultIntent();
        // Delivers the billing result to from as an onActivityResult for the same intent.
        shadowOf(from).receiveResult(pay.intent, shadowOf(billing).getResultCode(), answer);
        return answer;
    }

    /** The PayInfo shares the server took for a charge: "Key Money [PrefID]", joined by "; ". */
    static String shares(JSONObject charge) throws Exception {
        // Example: [{Key:"balance",Money:1},{Key:"coupon",Money:1,PrefID:"CP9"}] gives "balance
        // 1.00; coupon 1.00 CP9". An empty array gives "".
        JSONArray infos = charge.getJSONObject("metadata").getJSONArray("PayInfo");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < infos.length(); i++) {
            JSONObject info = infos.getJSONObject(i);
            text.append(i == 0 ? "" : "; ").append(info.getString("Key"))
                    .append(String.format(Locale.ROOT, " %.2f", info.getDouble("Money")))
                    .append(info.has("PrefID") ? " " + info.getString("PrefID") : "");
        }
        return text.toString();
    }

    static String text(View parent, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
