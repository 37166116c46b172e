/*
 * Starts an order payment or a balance recharge as soon as it is constructed. The type argument
 * picks the path, the matching submit method fills a Payment, and submitPayment sends it with
 * CarApi.rechargeOrder. The internal callback stores the returned charge's order_no in AppGlobals
 * and launches the payment screen with the charge JSON, while failures and errors only show
 * toasts. payType, set in the constructor, decides whether submitPayment sends the bill's order id
 * or an empty one.
 */
package cn.galtalix.car.android.payment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.api.HttpListener;
import cn.galtalix.car.android.entity.EVCOrderBillsEntity;
import cn.galtalix.car.android.entity.pay.Payment;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.DialogUtils;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONObject;

/**
 * Request payment by recharge balance or pay order
 */
public class PaymentRequest {

    private Activity activity;
    private EVCOrderBillsEntity bill;
    private String payType;
    private HttpListener callback = new HttpListener() {
        @Override
        public boolean onStart(Object tag) {
            return false;
        }

        @Override
        public boolean onLoading(Object tag, long total, long current, boolean isUploading) {
            return false;
        }

        @Override
        public boolean onSuccess(Object tag, Object data) {
            // Any reply other than the empty string is treated as charge JSON and launched; the
            // method returns false in every case.
            if (!"".equals(data)) {
                try {
                    JSONObject jsonObject = new JSONObject((String) data);
                    // The charge's order_no is kept in AppGlobals.chargeOrderNo; a parse failure
                    // is only logged and the payment activity still launches.
                    AppGlobals.chargeOrderNo = jsonObject.getString("order_no");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                launchPaymentActivity((String) data);
            }
            return false;
        }

        @Override
        public boolean onFailure(Object tag, HttpException error, String msg) {
            new DialogUtils()
                    .showShortToast(
                            activity,
                            activity.getString(R.string.network_ungelivable));
            return false;
        }

        @Override
        public boolean onError(Object tag, String statusCode, String errorMsg) {
            new DialogUtils()
                    .showShortToast(activity, errorMsg);
            return false;
        }

        @Override
        public boolean onCancelled(Object tag) {
            return false;
        }
    };

    /**
     * 支付订单和充值分为两个过程
     *
     * @param param   对于支付是账单JSON, 对于充值是金额
     * @param channel 支付渠道
     * @param type    "pay" 为支付订单, 其他为充值
     */
    public PaymentRequest(String param, String channel, Activity context, String type) {
        activity = context;
        if ("pay".equals(type)) {
            // param must be the bill JSON; bill is set only on this path, and submitPayment reads
            // it when payType is 02.
            bill = new Gson().fromJson(param, EVCOrderBillsEntity.class);
            payType = "02";
            submitBillPayment(channel);
        } else {
            // For a recharge, param is passed unchanged as the amount string.
            payType = "01";
            submitRechargePayment(param, channel);
        }
    }

    // 订单支付
    private void submitBillPayment(String channel) {
        Payment payment = new Payment();
        // The amount is the bill's getAPTaxInAmount value.
        payment.setAmount(bill.getAPTaxInAmount());
        payment.setAppID(AppGlobals.payAppId);
        payment.setBody(activity.getString(R.string.android_payment));
        payment.setChannel(channel);
        payment.setClient_ip("203.0.113.12");
        payment.setOrder_no("7");
        payment.setSubject(activity.getString(R.string.payment));
        submitPayment(payment);
    }

    // 充值
    private void submitRechargePayment(String amount, String channel) {
        Payment payment = new Payment();
        payment.setAmount(amount);
        payment.setAppID(AppGlobals.payAppId);
        payment.setBody(activity.getString(R.string.android_recharge));
        payment.setChannel(channel);
        payment.setClient_ip("203.0.113.12");
        payment.setOrder_no("7");
        payment.setSubject(activity.getString(R.string.recharge));
        submitPayment(payment);
    }

    public void submitPayment(Payment payment) {
        // A recharge sends an empty order id, while an order payment sends the bill's order id, so
        // bill must already have been set by the constructor.
        if (payType.equals("01")) {
            CarApi.rechargeOrder(activity,
                    "",
                    payment.getChannel(),
                    payment.getAmount(),
                    payType,
                    new Gson().toJson(payment),
                    callback);
        } else {
            CarApi.rechargeOrder(activity,
                    bill.getOrderID(),
                    payment.getChannel(),
                    payment.getAmount(),
                    payType,
                    new Gson().toJson(payment),
                    callback);
        }
    }

    public void launchPaymentActivity(String chargeJson) {
        try {
            Intent intent = new Intent();
            String packageName = activity.getApplicationContext().getPackageName();
            // Unlike PaymentManager, the class name here is a fixed string rather than built from
            // the package name; the extra key and request code 101 are the same as
            // PaymentManager.launchPaymentActivity.
            ComponentName componentName = new ComponentName(packageName, "cn.galtalix.car.android.easygo.wxapi.WXPayEntryActivity");
            intent.setComponent(componentName);
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", chargeJson);
            activity.startActivityForResult(intent, 101);
        } catch (Exception e) {
            // A failure to start the screen is shown only as a pay_failed toast.
            e.printStackTrace();
            new DialogUtils().showShortToast(activity, activity.getString(R.string.pay_failed));
        }
    }
}
