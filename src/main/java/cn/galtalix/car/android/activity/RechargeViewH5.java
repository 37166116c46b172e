/*
 * Hosts the configured balance web page and exposes this activity to its JavaScript as "OCModel",
 * so the page can start a recharge. recharge validates the amount and hands it to PaymentManager.
 * The payment result comes back in onActivityResult, and a success reopens MainActivity with a
 * "recharge" extra and closes this page.
 */
package cn.galtalix.car.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import cn.galtalix.car.android.payment.PaymentManager;
import cn.galtalix.car.android.utils.AppConfigStore;

/**
 * 我的余额：配置的 myBalance 网页。网页经 JS 接口 "OCModel" 的 recharge 充值（PaymentManager.recharge），
 * 支付成功后回到 MainActivity 并带 "recharge"。
 */
public class RechargeViewH5 extends BaseActivity {

    private PaymentManager paymentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentManager = new PaymentManager(this);
        showWebPage("我的余额", AppConfigStore.getString(this, "myBalance", ""))
                .addJavascriptInterface(this, "OCModel");
    }

    /**
     * 网页调用：以 channel（"wx"、"alipay"）充值 amount 元，balanceType 原样交给服务器。
     */
    @JavascriptInterface
    public void recharge(final String channel, final String amount, final String balanceType) {
        // JavaScript interface methods run on a background thread, so the toast and the payment
        // start are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                float money;
                try {
                    // Any unparsable text, such as "abc" or null, becomes 0 and is rejected. "50"
                    // passes as 50.0.
                    money = Float.parseFloat(amount);
                } catch (Exception e) {
                    money = 0;
                }
                // Zero and negative amounts are refused before any payment starts.
                if (money <= 0) {
                    showToast("请输入正确的充值金额");
                    return;
                }
                paymentManager.recharge(channel, money, balanceType);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 is passed to the payment result parser. Any other request code, or
        // any outcome other than RESULT_SUCCESS, leaves the page open.
        if (requestCode == 101
                && PaymentManager.handlePayResult(requestCode, resultCode, data) == PaymentManager.RESULT_SUCCESS) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("recharge", "recharge");
            startActivity(intent);
            finish();
        }
    }
}
