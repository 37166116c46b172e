/*
 * Opens the usage-flow web page at the URL stored in the app config under "InstructionsURL".
 */
package cn.galtalix.car.android.activity;

import android.os.Bundle;

import cn.galtalix.car.android.utils.AppConfigStore;

/**
 * 用车流程。
 */
public class VehicleFlowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the config value is a String.
        showWebPage("用车流程", (String) AppConfigStore.getConfigValue(this, "InstructionsURL"));
    }
}
