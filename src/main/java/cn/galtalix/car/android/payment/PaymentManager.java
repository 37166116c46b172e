/*
 * Builds requests for order payment and balance recharge, sends them through CarApi, and starts
 * the payment screen when the server returns a charge object. Each pay or recharge method fills a
 * Payment with the common fields from buildPayment, sets its amount and channel, and encodes how
 * the sum is split across balance, a channel, coupons and vouchers with buildPayInfoJson. Every
 * server reply from these methods goes to the shared payCallback, which either launches the
 * payment activity with request code 101 or forwards the reply to the HttpListener in the callback
 * field. That field keeps its value until it is replaced. The payment screen's answer comes back
 * through the host activity to the static handlePayResult, which uses the static activity field
 * set by the latest constructor.
 */
package cn.galtalix.car.android.payment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.api.HttpListener;
import cn.galtalix.car.android.entity.pay.PayInfo;
import cn.galtalix.car.android.entity.pay.Payment;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.DialogUtils;
import cn.galtalix.car.android.utils.LogUtil;
import cn.galtalix.car.android.view.LoadingDialog;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentManager {

    /**
     * Static, so all instances and handlePayResult share the activity passed to the most recently
     * constructed manager.
     */
    private static Activity activity;
    /**
     * These three constants are the values handlePayResult returns.
     */
    public static int RESULT_SUCCESS = 1;
    public static int RESULT_FAILURE = 2;
    public static int RESULT_CANCELLED = 3;
    /**
     * Set only by setCallback, payWithBalance and payWithBalanceAndCoupons; other methods reuse
     * whatever was set before. When it is null, payCallback reports failures itself.
     */
    private HttpListener callback;
    /**
     * amount and channel are recorded only by the single-channel wx and alipay methods and by
     * recharge; the balance and mixed methods leave the earlier values.
     */
    public float amount;
    public String channel;
    /**
     * Dismissed by payCallback only when no callback is set.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set by each order method and by queryPayment; recharge leaves it unchanged.
     */
    private String orderId;

    public PaymentManager(Activity context) {
        activity = context;
    }

    public void setCallback(HttpListener listener) {
        callback = listener;
    }

    private HttpListener payCallback = new HttpListener() {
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
            // The reply must be a String. A non-empty reply that parses as JSON and has an id
            // other than empty or the text null is treated as a charge and launched, e.g.
            // {"id":"ch_1"}. JSON without a usable id is passed on as a success. An empty reply,
            // or one that is not JSON, ends in onError with the message 支付异常.
            String payInfo = (String) data;
            if (!TextUtils.isEmpty(payInfo)) {
                try {
                    JSONObject jsonObject = new JSONObject(payInfo);
                    String id = jsonObject.optString("id");
                    if (!TextUtils.isEmpty(id) && !"null".equalsIgnoreCase(id)) {
                        launchPaymentActivity(payInfo);
                        return true;
                    } else {
                        if (callback != null) {
                            callback.onSuccess(tag, data);
                        }
                        return true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (callback != null) {
                callback.onError(tag, "", "支付异常");
            }
            return false;
        }

        @Override
        public boolean onFailure(Object tag, HttpException error, String msg) {
            // With a callback set, the failure is passed on unchanged and the loading dialog is
            // left to the caller; otherwise this code dismisses the dialog and shows a no-network
            // toast.
            if (callback != null) {
                callback.onFailure(tag, error, msg);
            } else {
                AppGlobals.dismissDialog(loadingDialog);
                new DialogUtils().showShortToast(activity,
                        activity.getString(R.string.noInternet));
            }
            return false;
        }

        @Override
        public boolean onError(Object tag, String code, String msg) {
            // Same split as onFailure, but the toast shows the server's message.
            if (callback != null) {
                callback.onError(tag, code, msg);
            } else {
                AppGlobals.dismissDialog(loadingDialog);
                new DialogUtils().showShortToast(activity, msg);
            }
            return false;
        }

        @Override
        public boolean onCancelled(Object tag) {
            return false;
        }
    };

    // 账户余额支付
    public void payWithBalance(String orderId, float amount, HttpListener Listener) {
        // Replaces the shared callback for this request and all later ones.
        callback = Listener;
        this.orderId = orderId;
        Payment payment = buildPayment("02");
        payment.setAmount(String.valueOf(amount));
        payment.setChannel("balance");
        // An empty channel with empty arrays yields the balance entry plus empty coupon and
        // voucher entries, e.g. amount 50 gives balance 50, coupon 0, vouchers 0.
        String payInfoJson = buildPayInfoJson(amount, 0, "", new String[0], 0, new String[0], 0);
        CarApi.payChargeUp(activity, orderId, new Gson().toJson(payment), payInfoJson,
                payCallback);
    }

    // 微信支付
    public void payWithWeChat(String orderId, float amount) {
        this.orderId = orderId;
        Payment payment = buildPayment("02");
        payment.setAmount(String.valueOf(amount));
        payment.setChannel("wx");
        this.amount = amount;
        this.channel = "wx";
        // A zero balance with a channel adds no balance entry, so amount 30 gives wx 30, then
        // coupon 0 and vouchers 0.
        String payInfoJson = buildPayInfoJson(0, amount, "wx", new String[0], 0, new String[0], 0);
        CarApi.payChargeUp(activity, orderId, new Gson().toJson(payment), payInfoJson,
                payCallback);
    }

    // 支付宝支付
    public void payWithAlipay(String orderId, float amount) {
        this.orderId = orderId;
        Payment payment = buildPayment("02");
        payment.setAmount(String.valueOf(amount));
        payment.setChannel("alipay");
        this.amount = amount;
        this.channel = "alipay";
        String payInfoJson = buildPayInfoJson(0, amount, "alipay", new String[0], 0, new String[0], 0);
        CarApi.payChargeUp(activity, orderId, new Gson().toJson(payment), payInfoJson,
                payCallback);
    }

    // 第三方渠道充值
    public void recharge(String channel, float amount, String balanceType) {
        this.amount = amount;
        this.channel = channel;
        Payment payment = buildPayment("01");
        payment.setAmount(String.valueOf(amount));
        payment.setChannel(channel);
        // Null arrays leave out the coupon and voucher entries, so recharging 100 through alipay
        // sends only alipay 100; type 01 makes the subject and body read as a recharge.
        String payInfoJson = buildPayInfoJson(0, amount, channel, null, 0, null, 0);
        CarApi.rechargeBalance(activity, new Gson().toJson(payment), payInfoJson, balanceType,
                payCallback);
    }

    public void queryPayment(String orderId, String money, HttpListener listener) {
        this.orderId = orderId;
        // Uses the caller's listener directly instead of payCallback, so this reply never launches
        // a payment screen.
        CarApi.consumeBalance(activity, orderId, money, listener);

    }

    // 使用账户余额+支付渠道支付
    public void payWithChannel(String orderId, float amountOfBalance, float amountOfChannel, String channel) {
        this.orderId = orderId;
        Payment payment = buildPayment("02");
        // The Payment amount is only the channel's share; the balance share travels in the
        // pay-info list. For example, balance 20 and wx 30 give a Payment amount of 30 and entries
        // balance 20, wx 30, coupon 0, vouchers 0.
        payment.setAmount(String.valueOf(amountOfChannel));
        payment.setChannel(channel);
        String payInfoJson = buildPayInfoJson(amountOfBalance, amountOfChannel, channel, new String[0], 0, new String[0], 0);
        Log.i("TAP","打印得Info："+payInfoJson);
        CarApi.payChargeUp(activity, orderId, new Gson().toJson(payment), payInfoJson,payCallback);
    }

    // 账户余额+优惠券/代金券
    public void payWithBalanceAndCoupons(String orderId, float amount, String[] couponIdArr, float couponTotal, String[] voucherIdArr, float voucherTotal, HttpListener Listener) {
        callback = Listener;
        this.orderId = orderId;
        Payment payment = buildPayment("02");
        payment.setAmount(String.valueOf(amount));
        payment.setChannel("balance");
        String payInfoJson = buildPayInfoJson(amount, 0, "", couponIdArr, couponTotal, voucherIdArr, voucherTotal);
        // The coupon variants call rechargeOrderV20 with type 02 instead of payChargeUp; the
        // coupon and voucher entries carry their totals and ids.
        CarApi.rechargeOrderV20(activity, orderId, "02", new Gson().toJson(payment), payInfoJson, payCallback);
    }

    // 微信支付+优惠券/代金券
    public void payWithWeChatAndCoupons(String orderId, float amount, String[] couponIdArr, float couponTotal, String[] voucherIdArr, float voucherTotal) {
        this.orderId = orderId;
        Payment payment = buildPayment("02");
        payment.setAmount(String.valueOf(amount));
        payment.setChannel("wx");
        this.amount = amount;
        this.channel = "wx";
        String payInfoJson = buildPayInfoJson(0, amount, "wx", couponIdArr, couponTotal, voucherIdArr, voucherTotal);
        CarApi.rechargeOrderV20(activity, orderId, "02", new Gson().toJson(payment), payInfoJson, payCallback);
    }

    // 支付宝支付+优惠券/代金券
    public void payWithAlipayAndCoupons(String orderId, float amount, String[] couponIdArr, float couponTotal, String[] voucherIdArr, float voucherTotal) {
        this.orderId = orderId;
        Payment payment = buildPayment("02");
        payment.setAmount(String.valueOf(amount));
        payment.setChannel("alipay");
        this.amount = amount;
        this.channel = "alipay";
        String payInfoJson = buildPayInfoJson(0, amount, "alipay", couponIdArr, couponTotal, voucherIdArr, voucherTotal);
        CarApi.rechargeOrderV20(activity, orderId, "02", new Gson().toJson(payment), payInfoJson, payCallback);
    }

    // 使用账户余额+支付渠道+优惠券/代金券
    public void payWithChannelAndCoupons(String orderId, float amountOfBalance, float amountOfChannel, String channel, String[] couponIdArr, float couponTotal, String[] voucherIdArr, float voucherTotal) {
        // Combines the split of payWithChannel with coupon and voucher entries. For example,
        // balance 10, alipay 25 and two coupons totalling 5 give balance 10, alipay 25, coupon 5
        // with both ids, and an empty vouchers entry.
        this.orderId = orderId;
        Payment payment = buildPayment("02");
        payment.setAmount(String.valueOf(amountOfChannel));
        payment.setChannel(channel);
        String payInfoJson = buildPayInfoJson(amountOfBalance, amountOfChannel, channel, couponIdArr, couponTotal, voucherIdArr, voucherTotal);
        Log.i("TAP","打印得Info："+payInfoJson);
        CarApi.rechargeOrderV20(activity, orderId, "02", new Gson().toJson(payment), payInfoJson, payCallback);
    }

    public void setLoadingDialog(LoadingDialog dialog) {
        loadingDialog = dialog;
    }

    /**
     * 拉起支付
     * 账户， 和账户+第三方均为通多这个方法
     */
    private void launchPaymentActivity(String chargeJson) {
        try {
            Intent intent = new Intent();
            String packageName = activity.getApplicationContext().getPackageName();
            // The target class name is the activity's package name plus .wxapi.WXPayEntryActivity,
            // so that activity must exist under this app's package.
            ComponentName componentName = new ComponentName(packageName, activity.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.setComponent(componentName);
            // The charge JSON goes under the extra key the payment screen reads; request code 101
            // is the one handlePayResult checks.
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", chargeJson);
            activity.startActivityForResult(intent, 101);
        } catch (Exception e) {
            e.printStackTrace();
            new DialogUtils().showShortToast(activity, activity.getString(R.string.pay_failed));
        }
    }

    /**
     * Type 01 labels the payment as a recharge and any other type as a payment, in both subject
     * and body; the app id comes from AppGlobals.
     */
    private Payment buildPayment(String type) {
        Payment payment = new Payment();
        payment.setAppID(AppGlobals.payAppId);
        payment.setClient_ip("203.0.113.12");
        payment.setOrder_no("7");
        payment.setSubject(activity.getApplicationContext()
                .getString(R.string.app_name) + ("01".equals(type) ? " 充值" : " 支付"));
        payment.setBody(("01".equals(type) ? "recharge" : "pay") + " with Android");
        return payment;
    }

    /**
     * Entries are added in a fixed order: balance, channel, coupon, vouchers. With an empty
     * channel the balance entry is always added, even at 0; with a channel it is added only when
     * above 0. A coupon or voucher entry appears for any non-null array, including an empty one,
     * with the given total and one pref id per element.
     */
    private String buildPayInfoJson(float balance, float moneyCharge, String chargeChannel, String[] couponIdArr, float couponTotal, String[] voucherIdArr, float voucherTotal) {
        List<PayInfo> payInfoList = new ArrayList<>();
        if (TextUtils.isEmpty(chargeChannel)) {
            // 仅账户余额
            PayInfo balanceInfo = new PayInfo();
            balanceInfo.setKey("balance");
            balanceInfo.setMoney(balance);
            payInfoList.add(balanceInfo);
        }
        if (!TextUtils.isEmpty(chargeChannel)) {
            // 账户余额(如有)+支付渠道
            if (balance > 0f) {
                PayInfo balanceInfo = new PayInfo();
                balanceInfo.setKey("balance");
                balanceInfo.setMoney(balance);
                payInfoList.add(balanceInfo);
            }
            PayInfo channelInfo = new PayInfo();
            channelInfo.setKey(chargeChannel);
            channelInfo.setMoney(moneyCharge);
            payInfoList.add(channelInfo);
        }
        // 优惠券
        if (couponIdArr != null) {
            PayInfo coupon = new PayInfo();
            coupon.setKey("coupon");
            coupon.setMoney(couponTotal);
            for (String s : couponIdArr)
                coupon.addPrefID(s);
            payInfoList.add(coupon);
        }
        // 代金券
        if (voucherIdArr != null) {
            PayInfo payInfo = new PayInfo();
            payInfo.setKey("vouchers");
            payInfo.setMoney(voucherTotal);
            for (String s : voucherIdArr)
                payInfo.addPrefID(s);
            payInfoList.add(payInfo);
        }

        return new Gson().toJson(payInfoList);
    }

    /**
     * 处理支付结果
     */
    public static int handlePayResult(int requestCode, int resultCode, Intent data) {
        // Defaults to cancelled, so a request code other than 101, a result code other than
        // RESULT_OK, or an unknown pay_result all return RESULT_CANCELLED without a toast.
        int flag = RESULT_CANCELLED;
        if (data == null) {
            // Toasts through the static activity, so a manager must have been constructed before
            // this is called.
            Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
            return flag;
        }

        LogUtil.debug("onResults " + requestCode + " / " + resultCode + " / " + data + " / ");

        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值: "success", "fail", "invalid", "cancel" */
                if ("success".equals(result)) {
                    flag = RESULT_SUCCESS;
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                } else if ("fail".equals(result)) {
                    flag = RESULT_FAILURE;
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                } else if ("invalid".equals(result)) {
                    // invalid is reported the same way as fail.
                    flag = RESULT_FAILURE;
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                } else if ("cancel".equals(result)) {
                    flag = RESULT_CANCELLED;
                    Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
                }
            }
        }
        return flag;
    }
}
