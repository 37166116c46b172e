package cn.galtalix.car.android.activity;

/**
 * 无账单状态。
 */
public class InvoiceNullActivity extends BaseActivity {
}
