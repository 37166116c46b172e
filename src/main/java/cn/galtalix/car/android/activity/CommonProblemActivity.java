/*
 * Shows the FAQ as a web page whose address is read from the app config key "FAQURL".
 */
package cn.galtalix.car.android.activity;

import android.os.Bundle;

import cn.galtalix.car.android.utils.AppConfigStore;

/**
 * 常见问题页。
 */
public class CommonProblemActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showWebPage("常见问题", (String) AppConfigStore.getConfigValue(this, "FAQURL"));
    }
}
