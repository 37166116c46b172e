/*
 * Hosts a charging-pile web page and lets the page pay for a charging order natively. The URL is
 * the configured PileDetailURL with deviceCode appended, and this activity is exposed to the page
 * as a JavaScript object. Each bridge method moves to the UI thread, turns the amount strings into
 * floats and calls PaymentManager; the activity is both PaymentManager's callback and the listener
 * for balance payments. Balance success arrives through onDataLoaded, third-party results through
 * onActivityResult, and either reloads the page.
 */
package cn.galtalix.car.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.galtalix.car.android.payment.PaymentManager;
import cn.galtalix.car.android.utils.AppConfigStore;

/**
 * 充电桩页面：配置的 PileDetailURL 加上扫码得到的 deviceCode。网页经 JS 接口 "OCModel"
 * 支付充电订单（PaymentManager 的 payWithBalance、payWithWeChat、payWithAlipay、payWithChannel），
 * 支付成功后重新加载网页。
 */
public class GoChargeActivityH5 extends BaseActivity {

    private WebView webView;
    private PaymentManager paymentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentManager = new PaymentManager(this);
        paymentManager.setCallback(this);
        String url = AppConfigStore.getString(this, "PileDetailURL", "");
        // Adds "&" when the configured URL already has a query and "?" otherwise; a base ending in
        // "?a=1" gets "&deviceCode=" plus the encoded code.
        url += (url.contains("?") ? "&" : "?") + "deviceCode=" + Uri.encode(getIntent().getStringExtra("deviceCode"));
        webView = showWebPage("充电", url);
        webView.addJavascriptInterface(this, "OCModel");
    }

    /**
     * 网页调用：余额支付充电订单 chargeUpId，金额 amount 元
     */
    @JavascriptInterface
    public void payWithBalance(final String chargeUpId, final String amount) {
        // WebView calls bridge methods on a background thread, so the payment call is posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                paymentManager.payWithBalance(chargeUpId, money(amount), GoChargeActivityH5.this);
            }
        });
    }

    @JavascriptInterface
    public void payWithWeChat(final String chargeUpId, final String amount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                paymentManager.payWithWeChat(chargeUpId, money(amount));
            }
        });
    }

    @JavascriptInterface
    public void payWithAlipay(final String chargeUpId, final String amount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                paymentManager.payWithAlipay(chargeUpId, money(amount));
            }
        });
    }

    /**
     * 网页调用：余额付 balanceAmount 元，其余 channelAmount 元经 channel（"wx"、"alipay"）支付
     */
    @JavascriptInterface
    public void payWithChannel(final String chargeUpId, final String balanceAmount, final String channelAmount, final String channel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                paymentManager.payWithChannel(chargeUpId, money(balanceAmount), money(channelAmount), channel);
            }
        });
    }

    /**
     * Example: "12.50" gives 12.5; null or "abc" gives 0 instead of throwing, so a malformed page
     * value goes to the payment as zero.
     */
    private static float money(String amount) {
        try {
            return Float.parseFloat(amount);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 余额已付清（没有第三方支付）
     */
    @Override
    public boolean onDataLoaded(Object tag, Object data) {
        // Any successful request reported to this listener is treated as a completed payment.
        showToast("支付成功");
        webView.reload();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with RESULT_SUCCESS reloads; any other outcome leaves the page as
        // it is.
        if (requestCode == 101
                && PaymentManager.handlePayResult(requestCode, resultCode, data) == PaymentManager.RESULT_SUCCESS) {
            webView.reload();
        }
    }
}
