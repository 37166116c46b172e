package cn.galtalix.car.android.activity;

/**
 * 我的发票。
 */
public class MyInvoiceActivity extends BaseActivity {
}
