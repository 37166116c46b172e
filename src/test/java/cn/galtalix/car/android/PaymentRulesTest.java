/*
 * Checks the money rules of PaymentManager against the test server. A charge's metadata must carry
 * one PayInfo share each for balance, channel, coupon and vouchers, summing to the bill. The
 * billing answer string must map to a result code and a toast. A bill paid from a balance that is
 * too small must be refused and the order left unpaid. Bills come from PaymentTest.returnedOrder,
 * and the shares are compared through PaymentTest.shares as two-decimal text.
 */
package cn.galtalix.car.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

import cn.galtalix.car.android.activity.PaySuccessActivity;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.payment.PaymentManager;
import cn.mingruiyun.car.chuxing.R;

import com.pingplusplus.android.PaymentActivity;

import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules of paying: the shares a payment carries, the billing answers, a balance too small for the bill. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {

    @Test
    public void payInfoCarriesBalanceChannelCouponAndVoucherShares() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestApp.signIn(app, "13900080002"); // 100.00 in data.json
        JSONObject bill = PaymentTest.returnedOrder(app);
        String orderId = bill.getString("OrderID");
        // The bill is narrowed to float because the PaymentManager share parameters are floats.
        // The expected strings below format these same floats, so rounding matches.
        float amount = (float) bill.getDouble("billAmount");
        Activity main = TestApp.launch();
        PaymentManager manager = new PaymentManager(main);

        // One unit comes from the balance and the rest goes through the wx channel, with empty
        // coupon and voucher lists. Because a channel share exists, a Ping++ charge is started for
        // result.
        manager.payWithChannelAndCoupons(orderId, 1f, amount - 1f, "wx", new String[0], 0f, new String[0], 0f);
        JSONObject charge = new JSONObject(PaymentTest.startedForResult(main).intent.getStringExtra(PaymentActivity.EXTRA_CHARGE));
        assertEquals(String.format(Locale.ROOT, "balance 1.00; wx %.2f; coupon 0.00; vouchers 0.00", amount - 1f),
                PaymentTest.shares(charge));
        // The charge amount is in the smallest currency unit and covers only the channel share.
        // For example, a 12.50 bill gives wx 11.50, which is 1150.
        assertEquals(Math.round((amount - 1f) * 100), charge.getLong("amount"));

        // Balance, a 1.00 coupon and 0.50 in two vouchers together cover the bill, so the answer
        // comes straight back to the callback rather than through an activity.
        JSONObject settled = new JSONObject((String) TestApp.api(l -> manager.payWithBalanceAndCoupons(orderId, amount - 1.5f,
                new String[] {"CP9"}, 1f, new String[] {"V1", "V2"}, 0.5f, l)));
        assertEquals("", settled.getString("id")); // no channel share: no Ping++ charge
        assertEquals(String.format(Locale.ROOT, "balance %.2f; coupon 1.00 CP9; vouchers 0.50 V1,V2", amount - 1.5f),
                PaymentTest.shares(settled));
        // Only the balance share is deducted. For example, a 12.50 bill takes 11.00 from 100.00,
        // leaving "89.00".
        assertEquals(String.format(Locale.ROOT, "%.2f", 100 - (amount - 1.5f)), TestApp.api(l -> CarApi.getUsefulBalance(app, l)));
    }

    @Test
    public void payResultFollowsTheBillingAnswer() {
        TestApp.server();
        // handlePayResult is static, so any plain activity will do as the host here.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new PaymentManager(activity);
        // Each row holds the pay_result extra, the expected result code and the expected toast.
        // "invalid" is expected to be handled the same as "fail".
        String[][] answers = {{"success", "1", "支付成功"}, {"fail", "2", "支付失败"}, {"invalid", "2", "支付失败"},
                {"cancel", "3", "支付取消"}};
        for (String[] answer : answers) {
            Intent data = new Intent().putExtra("pay_result", answer[0]);
            // 101 is the request code that PaymentTest.startedForResult requires of the Ping++
            // start.
            assertEquals(answer[0], Integer.parseInt(answer[1]), PaymentManager.handlePayResult(101, Activity.RESULT_OK, data));
            assertEquals(answer[2], ShadowToast.getTextOfLatestToast());
        }
        // Missing result data counts as a cancellation.
        assertEquals(PaymentManager.RESULT_CANCELLED, PaymentManager.handlePayResult(101, Activity.RESULT_OK, null));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // Five toasts, one for each of the four answers and one for the null case, so every call
        // shows exactly one.
        assertEquals(5, ShadowToast.shownToastCount());
    }

    @Test
    public void billPaidByBalanceIsRefusedWithoutEnoughBalance() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestApp.signIn(app, "13900080005"); // a new customer: 0.00
        JSONObject bill = PaymentTest.returnedOrder(app);
        Activity main = TestApp.launch();
        ((RadioButton) main.findViewById(R.id.rb_main_order)).performClick();
        PaymentTest.openPaymentPopup(main).findViewById(R.id.btn_pay).performClick();
        Intent result = PaymentTest.started(main, i -> PaySuccessActivity.class.getName().equals(i.getComponent().getClassName()));
        assertEquals("fail", result.getStringExtra("result"));

        String orderId = bill.getString("OrderID");
        float amount = (float) bill.getDouble("billAmount");
        Object refused = TestApp.api(l -> new PaymentManager(main).payWithBalanceAndCoupons(orderId, amount,
                new String[0], 0f, new String[0], 0f, l));
        // Calling the API directly with the balance as the whole bill returns a message string,
        // not JSON, containing the insufficient-balance text.
        assertTrue(String.valueOf(refused), ((String) refused).contains(" 余额不足"));
        // The refusal leaves the order in the returned-but-unpaid state "15".
        assertEquals("15", TestApp.running().getOrderState());
    }
}
