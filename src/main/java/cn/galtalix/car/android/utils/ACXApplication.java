package cn.galtalix.car.android.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import cn.galtalix.car.android.config.AppConfig;
import cn.galtalix.car.android.service.DownLoadNetPoint;

import java.util.ArrayList;

/**
 * 应用入口：初始化渠道配置与异常捕获，并按创建顺序记录存活的 Activity。
 */
public class ACXApplication extends Application {

    private final ArrayList<Activity> activities = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.initChannel();
        AppConfig.initFlags();
        CrashHandler.getInstance().init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * 存活的 Activity，按创建顺序排列，最后一个在最上层。
     */
    public ArrayList<Activity> getActivities() {
        return activities;
    }

    @Override
    public void onTerminate() {
        stopService(new Intent(this, DownLoadNetPoint.class));
        super.onTerminate();
    }
}
