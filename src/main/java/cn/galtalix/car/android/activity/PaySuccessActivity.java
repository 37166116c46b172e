/*
 * Shows the configured success or failure web page for a payment result. After a success, leaving
 * the page sends the user back to MainActivity with a "success" extra.
 */
package cn.galtalix.car.android.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.galtalix.car.android.utils.AppConfigStore;

/**
 * 支付结果页：extra "result" 为 "success" 时显示配置的 ConsumeSuccessURL，否则 ConsumeFailURL
 * （"OrderID" 是付款的订单）。支付成功后离开时回到 MainActivity 并带 "success"，行程随之刷新。
 */
public class PaySuccessActivity extends BaseActivity {

    private boolean success;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        success = "success".equals(getIntent().getStringExtra("result"));
        // A missing config entry falls back to an empty URL.
        String url = AppConfigStore.getString(this, success ? "ConsumeSuccessURL" : "ConsumeFailURL", "");
        showWebPage(success ? "支付成功" : "支付失败", url);
    }

    @Override
    void onBack() {
        // On failure the page just closes; only a success restarts MainActivity.
        if (success) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("success", "success");
            startActivity(intent);
        }
        finish();
    }
}
