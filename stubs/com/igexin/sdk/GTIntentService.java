// stand-in (push host): base of the app's push intent service. No push server exists here: an
// event arrives when something starts the service with an intent carrying the push SDK's
// broadcast extras ("action" 10001 payload with "taskid"/"messageid"/"payload"/"clientid",
// 10002 "clientid", 10007 "onlineState", 10008 "pid", 10009 set-tag result "sn"/"code").
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

public abstract class GTIntentService extends Service {
    public static final String KEY_ACTION = "action";
    public static final String KEY_PID = "pid";
    public static final int ACTION_MESSAGE_DATA = 10001;
    public static final int ACTION_CLIENT_ID = 10002;
    public static final int ACTION_ONLINE_STATE = 10007;
    public static final int ACTION_SERVICE_PID = 10008;
    public static final int ACTION_SET_TAG_RESULT = 10009;

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            dispatch(extras);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void dispatch(Bundle extras) {
        int action = extras.getInt(KEY_ACTION);
        switch (action) {
            case ACTION_MESSAGE_DATA:
                onReceiveMessageData(this, new GTTransmitMessage(extras.getString("taskid"),
                        extras.getString("messageid"), extras.getString("clientid"), extras.getByteArray("payload")));
                break;
            case ACTION_CLIENT_ID:
                onReceiveClientId(this, extras.getString("clientid"));
                break;
            case ACTION_ONLINE_STATE:
                onReceiveOnlineState(this, extras.getBoolean("onlineState"));
                break;
            case ACTION_SERVICE_PID:
                onReceiveServicePid(this, extras.getInt(KEY_PID));
                break;
            case ACTION_SET_TAG_RESULT:
                onReceiveCommandResult(this, new SetTagCmdMessage(action, extras.getString("sn"), extras.getString("code")));
                break;
            default:
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
