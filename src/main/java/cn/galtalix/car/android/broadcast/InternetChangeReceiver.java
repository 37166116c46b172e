/*
 * Reacts to a connectivity broadcast when the network is reported available. On the first
 * available-network broadcast this receiver instance handles, it calls the update manager's
 * onUpdateChanged for the newest tracked activity. It also starts the rental-point download
 * service whenever a query with an empty string returns no local points.
 */
package cn.galtalix.car.android.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.galtalix.car.android.service.DownLoadNetPoint;
import cn.galtalix.car.android.utils.ACXApplication;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.UpdateManager;

import java.util.ArrayList;

public class InternetChangeReceiver extends BroadcastReceiver {
    private long lastConnectedTime;

    public void onReceive(Context context, Intent arg1) {
        Boolean isNetworkAvailable = AppGlobals.isNetworkAvailable(context);
        Log.i("TAP",  "当前网络发生变化： " + isNetworkAvailable);
        if (isNetworkAvailable) {
            // lastConnectedTime starts at 0 and is set just below, so the refresh runs only for
            // the first available-network broadcast this instance sees.
            if (lastConnectedTime == 0) {
                reloadTopActivity(context);
            }
            lastConnectedTime = System.currentTimeMillis();
            // 本地没有网点数据时启动下载服务
            if (AppGlobals.queryRentalPoints(context, "").isEmpty()) {
                Intent intent = new Intent(context, DownLoadNetPoint.class);
                intent.putExtra("startMode", 2);
                context.startService(intent);
                Log.i("TAP",  "网点下载中...： ");
            }
        }
    }

    /**
     * 取 Activity 栈列表的最后一个 Activity 并刷新其内容。
     */
    private void reloadTopActivity(Context context) {
        ArrayList<Activity> activities = ((ACXApplication) context.getApplicationContext()).getActivities();
        if (!activities.isEmpty()) {
            // The application's activity list is treated as a stack, so its last element is the
            // most recently added activity.
            UpdateManager.getInstance(activities.get(activities.size() - 1)).onUpdateChanged();
        }
    }
}
