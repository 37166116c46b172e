package cn.galtalix.car.android.activity;

/**
 * 计价规则页。
 */
public class ValuationRuleActivity extends BaseActivity {
}
