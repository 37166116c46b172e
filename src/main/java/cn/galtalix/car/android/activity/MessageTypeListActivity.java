package cn.galtalix.car.android.activity;

/**
 * 我的消息。
 */
public class MessageTypeListActivity extends BaseActivity {
}
