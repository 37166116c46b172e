/*
 * Shows the system settings screen with the installed version name and handles two taps: clearing
 * app data and checking for updates. onCreate fills the version label once. onClickListener picks
 * the action from the clicked view's id.
 */
package cn.galtalix.car.android.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.CacheCleaner;
import cn.galtalix.car.android.utils.UpdateManager;
import cn.galtalix.car.android.view.ActionBarView;
import cn.mingruiyun.car.chuxing.R;

/**
 * 系统设置：清除应用数据、当前版本、检查更新。
 */
public class SystemSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        ((ActionBarView) findViewById(R.id.action_bar)).setTextViewText("系统设置");
        // Stays empty if the package lookup throws, so the label then shows only the prefix.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.txt_version)).setText("当前版本 " + versionName);
    }

    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.txt_clear_data:
                // App data is cleared first, then AppGlobals logs the user out, and only then does
                // the confirmation toast appear.
                new CacheCleaner(appContext).clearAppData();
                AppGlobals.logout(appContext);
                showToast("已清除应用数据");
                break;
            case R.id.txt_check_update:
                UpdateManager.getInstance(this).checkUpdate();
                break;
        }
    }
}
