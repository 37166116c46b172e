/*
 * Shows the static empty-invoice layout under the "my invoices" title, with no data requests and
 * no click handling.
 */
package cn.galtalix.car.android.activity;

import android.os.Bundle;

import cn.galtalix.car.android.view.ActionBarView;
import cn.mingruiyun.car.chuxing.R;

/**
 * 无账单状态。
 */
public class InvoiceNullActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_null);
        ((ActionBarView) findViewById(R.id.action_bar)).setTextViewText("我的发票");
    }
}
