package cn.galtalix.car.android.activity;

/**
 * 我的出行券。
 */
public class MyTravelCouponsActivity extends BaseActivity {
}
