package cn.galtalix.car.android.activity;

/**
 * 我的余额。
 */
public class RechargeViewH5 extends BaseActivity {
}
