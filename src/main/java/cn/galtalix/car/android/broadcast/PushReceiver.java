/*
 * Handles push broadcasts by switching on the integer "action" extra. A payload broadcast is
 * decoded as text; if it parses as a PushEntity, it is shown as a notification. Tapping that
 * notification opens MessageDetailActivity with the MsgID query parameter of the entity URL. A
 * client-ID broadcast is written into PushActivity's static clientIdView when that view exists.
 * Online-state and tag-result broadcasts are only logged, and the tag result code is first mapped
 * to a readable message.
 */
package cn.galtalix.car.android.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.galtalix.car.android.activity.MessageDetailActivity;
import cn.galtalix.car.android.entity.PushEntity;
import cn.galtalix.car.android.push.PushActivity;
import cn.galtalix.car.android.utils.DistanceUtils;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;

public class PushReceiver extends BroadcastReceiver {
    public static StringBuilder payloadData = new StringBuilder();

    private Context context;

    public void onReceive(Context context, Intent intent) {
        this.context = context;

        Bundle bundle = intent.getExtras();
        Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
        // Every extra key and value goes to the debug log before dispatching, whatever the action.
        for (String key : bundle.keySet()) {
            Log.d("GetuiSdkDemo", "onReceive()" + key + "=" + bundle.get(key));
        }

        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传（payload）数据
                byte[] payload = bundle.getByteArray("payload");

                String taskId = bundle.getString("taskid");
                String messageId = bundle.getString("messageid");

                if (payload != null) {
                    // No charset is passed, so the bytes are decoded with the platform default
                    // charset.
                    String data = new String(payload);
                    if(!TextUtils.isEmpty(data)){
                        // Only JSON for PushEntity is shown; plain text, other JSON or a JSON null
                        // is ignored.
                        try {
                            PushEntity entity = new Gson().fromJson(data, PushEntity.class);
                            if (entity != null) {
                                showNotification(context, taskId, data, entity);
                            }
                        } catch (JsonParseException ignored) {
                            // 不是消息格式的透传内容，不弹通知
                        }
                    }
                    // The payload is logged whether or not a notification was shown, including
                    // when it is empty.
                    Log.d("GetuiSdkDemo", "receiver payload : " + data);
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                // The static view may be null, so the client ID is displayed only when it is set
                // and is otherwise dropped.
                if(PushActivity.clientIdView!=null){
                    PushActivity.clientIdView.setText(cid);
                }
                break;

            case 10007:
                boolean online = bundle.getBoolean("onlineState");
                Log.d("GetuiSdkDemo", "online = " + online);
                break;

            case 10009:
                // 设置标签结果
                String sn = bundle.getString("sn");
                String code = bundle.getString("code");

                // This default text covers codes not listed below; code is parsed as a decimal
                // integer, so "20003" selects the duplicate-tag message.
                String text = "设置标签失败, 未知异常";
                switch (Integer.valueOf(code)) {
                    case 0:
                        text = "设置标签成功";
                        break;

                    case 20001:
                        text = "设置标签失败, tag数量过大, 最大不能超过200个";
                        break;

                    case 20002:
                        text = "设置标签失败, 频率过快, 两次间隔应大于1s";
                        break;

                    case 20003:
                        text = "设置标签失败, 标签重复";
                        break;

                    case 20004:
                        text = "设置标签失败, 服务未初始化成功";
                        break;

                    case 20005:
                        text = "设置标签失败, 未知异常";
                        break;

                    case 20006:
                        text = "设置标签失败, tag 为空";
                        break;

                    case 20008:
                        text = "还未登陆成功";
                        break;

                    case 20009:
                        text = "该应用已经在黑名单中,请联系售后支持!";
                        break;

                    case 20010:
                        text = "已存 tag 超过限制";
                        break;

                    default:
                        break;
                }
                Log.d("GetuiSdkDemo", "settag result sn = " + sn + ", code = " + code);
                // The readable result is logged under the same prefix as the raw code line above
                // it.
                Log.d("GetuiSdkDemo", "settag result sn = " + text);
                break;

            default:
                break;
        }
    }

    /**
     * 弹出通知，点击后打开消息详情。
     */
    private void showNotification(Context context, String taskId, String data, PushEntity entity) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, MessageDetailActivity.class);
        // If the parsed query map has a MsgID key, its value is passed as the "id" extra;
        // otherwise the detail screen is opened with no id.
        HashMap<String, String> map = DistanceUtils.parseQueryParams(entity.getUrl());
        if (map.containsKey("MsgID")) {
            intent.putExtra("id", map.get("MsgID"));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so tapping an earlier notification also opens the latest message id.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // The title is the task ID and the body is the raw payload JSON, not a field of the parsed
        // entity.
        builder.setContentTitle(taskId).setContentText(data).setContentIntent(pi)
                .setTicker(context.getString(R.string.app_name) + "来了一条新消息")
                .setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true).setOngoing(false).setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.icons);
        Notification notification = builder.build();
        // Notification ID 0 is fixed, so each new message replaces the previous notification
        // instead of stacking.
        nm.notify(0, notification);
    }
}
