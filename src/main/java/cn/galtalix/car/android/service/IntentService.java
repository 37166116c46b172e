/*
 * Receives push SDK callbacks and turns each into an Intent with an "action" extra plus the
 * event's fields. The Intent goes straight to a new PushReceiver's onReceive within the same call.
 * Client id, transmitted messages, online state and set-tag results are forwarded; the service pid
 * callback and other command results are dropped.
 */
package cn.galtalix.car.android.service;

import android.content.Context;
import android.content.Intent;

import cn.galtalix.car.android.broadcast.PushReceiver;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

/**
 * 个推消息接收服务，由 PushManager.registerPushIntentService 注册。
 * 收到的事件按个推广播的格式交给 PushReceiver 处理，透传消息只在那里解析。
 */
public class IntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        handOn(context, new Intent().putExtra("action", ACTION_CLIENT_ID).putExtra("clientid", clientid));
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        handOn(context, new Intent().putExtra("action", ACTION_MESSAGE_DATA)
                .putExtra("taskid", msg.getTaskId()).putExtra("messageid", msg.getMessageId())
                .putExtra("clientid", msg.getClientId()).putExtra("payload", msg.getPayload()));
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        handOn(context, new Intent().putExtra("action", ACTION_ONLINE_STATE).putExtra("onlineState", online));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        // Only set-tag results are forwarded, with their serial number and result code.
        if (cmdMessage instanceof SetTagCmdMessage) {
            SetTagCmdMessage result = (SetTagCmdMessage) cmdMessage;
            handOn(context, new Intent().putExtra("action", ACTION_SET_TAG_RESULT)
                    .putExtra("sn", result.getSn()).putExtra("code", result.getCode()));
        }
    }

    private void handOn(Context context, Intent intent) {
        // A direct method call, not a broadcast, so it runs on the thread that delivered the
        // callback and needs no registered receiver.
        new PushReceiver().onReceive(context, intent);
    }
}
