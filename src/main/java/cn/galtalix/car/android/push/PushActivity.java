/*
 * Debug screen that publishes its ClientID TextView in a static field while it is open, so code
 * elsewhere can write the received id into it.
 */
package cn.galtalix.car.android.push;

import android.os.Bundle;
import android.widget.TextView;

import cn.galtalix.car.android.activity.BaseActivity;
import cn.galtalix.car.android.view.ActionBarView;
import cn.mingruiyun.car.chuxing.R;

/**
 * 推送调试页：打开期间显示 PushReceiver 收到的 ClientID。
 */
public class PushActivity extends BaseActivity {

    /** 页面打开期间的 ClientID 视图，关闭后为 null */
    public static TextView clientIdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        ((ActionBarView) findViewById(R.id.action_bar)).setTextViewText("推送");
        // Published only after the layout is set, so the field never points at a view that has not
        // been created.
        clientIdView = (TextView) findViewById(R.id.txt_clientid);
    }

    @Override
    protected void onDestroy() {
        // Cleared before the Activity is destroyed so the static field no longer holds the closed
        // screen's view.
        clientIdView = null;
        super.onDestroy();
    }
}
