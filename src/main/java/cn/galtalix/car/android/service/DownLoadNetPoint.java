package cn.galtalix.car.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 网点数据下载服务，按 startMode 启动：2 恢复/无数据，3 登录后，5 回到前台，6 进入后台。
 */
public class DownLoadNetPoint extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int startMode = intent == null ? 0 : intent.getIntExtra("startMode", 0);
        if (startMode == 6) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
