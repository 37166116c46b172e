/*
 * Test screen whose two buttons each start a share through a new ShareHelper. Each click creates a
 * fresh helper, and that helper registers itself, not this activity, as the share callback, so the
 * helper reports the results of those shares. The activity also implements the same callbacks with
 * toasts that name the platform, and it forwards every activity result to the Umeng share API.
 */
package cn.galtalix.car.android.easygo.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.mingruiyun.car.chuxing.R;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class TestActivity extends AppCompatActivity implements UMShareListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }

    /**
     * Public with one View argument, the form a layout's android:onClick attribute requires; any
     * id other than test_0 or test_1 does nothing.
     */
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.test_0:
            case R.id.test_1:
                new ShareHelper(this).share();
                break;
        }
    }

    /**
     * 分享开始的回调
     * @param platform 平台类型
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    /**
     * 分享成功的回调
     * @param platform 平台类型
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
        Log.d("plat", "platform" + platform);

        Toast.makeText(this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
    }

    /**
     * 分享失败的回调
     * @param platform     平台类型
     * @param t 错误原因
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        if(t != null){
            Log.d("throw", "throw:" + t.getMessage());
        }
     }

    /**
     * 分享取消的回调
     * @param platform 平台类型
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is passed on whatever its request code, after the superclass has handled
        // it, so filtering is left to the SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
