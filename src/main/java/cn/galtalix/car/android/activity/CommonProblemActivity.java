package cn.galtalix.car.android.activity;

/**
 * 常见问题页。
 */
public class CommonProblemActivity extends BaseActivity {
}
