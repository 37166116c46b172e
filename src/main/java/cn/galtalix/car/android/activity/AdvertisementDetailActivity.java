/*
 * Shows an advertisement as a titled web page, taking the title and address from the launching
 * intent's "Title" and "Url" extras, and reports success to its caller.
 */
package cn.galtalix.car.android.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * 广告详情页。
 */
public class AdvertisementDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MainActivity 收到非空结果（请求码 103）后关闭广告
        setResult(RESULT_OK, new Intent());
        showWebPage(getIntent().getStringExtra("Title"), getIntent().getStringExtra("Url"));
    }
}
