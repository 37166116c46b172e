package cn.galtalix.car.android.activity;

/**
 * 按行程开发票。
 */
public class InvoiceByTravelActivity extends BaseActivity {
}
