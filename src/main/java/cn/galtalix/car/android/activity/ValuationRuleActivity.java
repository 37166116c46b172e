/*
 * Opens the pricing rules web page. It takes the configured base URL and adds the vehicle and
 * order ids from the launching intent.
 */
package cn.galtalix.car.android.activity;

import android.net.Uri;
import android.os.Bundle;

import cn.galtalix.car.android.utils.AppConfigStore;
import cn.mingruiyun.car.chuxing.R;

/**
 * 计价规则页：配置的 ValuationRulesURL，带上车辆 EVCID 和订单 OrderID。
 */
public class ValuationRuleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uri.Builder appends each pair after any query the base URL already carries and encodes
        // the values. An empty config value yields a URL made only of the query.
        String url = Uri.parse(AppConfigStore.getString(this, "ValuationRulesURL", "")).buildUpon()
                .appendQueryParameter("EVCID", getIntent().getStringExtra("EVCID"))
                .appendQueryParameter("OrderID", getIntent().getStringExtra("OrderID"))
                .build().toString();
        showWebPage(getString(R.string.valuation_rule_title), url);
    }
}
