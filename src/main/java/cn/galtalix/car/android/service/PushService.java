/*
 * Push SDK service with no behaviour of its own; onBind returns null, so binding to it yields no
 * interface.
 */
package cn.galtalix.car.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务，由 PushManager.initialize 启动。
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
