/*
 * Relies entirely on Umeng's WXCallbackActivity for WeChat callback handling and adds nothing.
 */
package cn.galtalix.car.android.easygo.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
