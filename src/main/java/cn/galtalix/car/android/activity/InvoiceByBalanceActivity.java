package cn.galtalix.car.android.activity;

/**
 * 按余额开发票。
 */
public class InvoiceByBalanceActivity extends BaseActivity {
}
