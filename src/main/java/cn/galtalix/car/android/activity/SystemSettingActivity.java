package cn.galtalix.car.android.activity;

/**
 * 系统设置。
 */
public class SystemSettingActivity extends BaseActivity {
}
