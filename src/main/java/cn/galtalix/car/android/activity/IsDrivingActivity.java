package cn.galtalix.car.android.activity;

/**
 * 用车中页面。
 */
public class IsDrivingActivity extends BaseActivity {
}
