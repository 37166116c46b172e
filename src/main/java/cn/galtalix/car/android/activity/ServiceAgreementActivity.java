/*
 * Opens the configured service-agreement URL in a web page, or closes at once with a toast when no
 * URL is stored.
 */
package cn.galtalix.car.android.activity;

import android.os.Bundle;
import android.text.TextUtils;

import cn.galtalix.car.android.utils.AppConfigStore;

/**
 * 用户服务协议：显示服务器配置的 ServiceAgreementURL。
 */
public class ServiceAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = (String) AppConfigStore.getConfigValue(context, "ServiceAgreementURL");
        // 启动时没取到服务器配置就没有协议地址
        if (TextUtils.isEmpty(url)) {
            showToast("暂时无法打开服务协议，请稍后再试");
            finish();
            return;
        }
        showWebPage("服务协议", url);
    }
}
