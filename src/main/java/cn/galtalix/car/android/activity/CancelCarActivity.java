package cn.galtalix.car.android.activity;

/**
 * 取消用车原因页。
 */
public class CancelCarActivity extends BaseActivity {
}
