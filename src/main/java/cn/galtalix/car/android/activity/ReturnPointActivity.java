package cn.galtalix.car.android.activity;

/**
 * 还车网点页。
 */
public class ReturnPointActivity extends BaseActivity {
}
