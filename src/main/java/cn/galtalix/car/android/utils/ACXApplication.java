/*
 * Application start-up: sets up the channel, the flags and the crash handler, then requests the
 * server app config on the main looper's next turn, with itself as listener. Lifecycle callbacks
 * keep a list of live activities in creation order. When the config arrives, onSuccess caches the
 * boot page picture, stores the config JSON and runs the skin update check against the top
 * activity from that list.
 */
package cn.galtalix.car.android.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.api.HttpListener;
import cn.galtalix.car.android.config.AppConfig;
import cn.galtalix.car.android.entity.AppConfigEntity;
import cn.galtalix.car.android.service.DownLoadNetPoint;
import cn.galtalix.car.android.utils.skin.SkinManager;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

/**
 * 应用入口：初始化渠道配置与异常捕获，获取服务器配置，并按创建顺序记录存活的 Activity。
 */
public class ACXApplication extends Application implements HttpListener {

    /**
     * Added on create and removed on destroy; getActivities returns this same list, not a copy.
     */
    private final ArrayList<Activity> activities = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.initChannel();
        AppConfig.initFlags();
        CrashHandler.getInstance().init(this);
        // 在主线程的下一轮请求配置，此时服务器地址已设置好
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CarApi.getAppConfig(ACXApplication.this, ACXApplication.this);
            }
        });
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

    /**
     * 保存服务器配置：整个 AppConfigEntity 的 JSON 存在 app_config 的 "AppConfig" 下。
     * 保存前先缓存启动页图片（与旧配置的地址比较），保存后检查皮肤更新（对话框用最上层的 Activity）。
     */
    @Override
    public boolean onSuccess(Object tag, Object data) {
        AppConfigEntity config = (AppConfigEntity) data;
        // Runs before the putString below, while the stored config is still the previous one; the
        // last argument is whether the cached StartPagePic path exists.
        new StartPagePicCallback(this).savePic(config.getAppBootPage(), config.getAppBootPageHref(),
                CacheDirUtil.getCacheDir(this, "StartPagePic").exists());
        // Stores the received object as JSON, so AppConfigStore.getConfigValue can later read it
        // back field by field.
        AppConfigStore.putString(this, AppConfigStore.KEY_APP_CONFIG, new Gson().toJson(data));
        // Falls back to the Application context when no activity is alive.
        SkinManager.getInstance(this).checkUpdate(activities.isEmpty() ? this : activities.get(activities.size() - 1));
        return true;
    }

    @Override
    public boolean onStart(Object tag) {
        return false;
    }

    @Override
    public boolean onFailure(Object tag, HttpException error, String msg) {
        return false;
    }

    @Override
    public boolean onError(Object tag, String code, String msg) {
        return false;
    }

    @Override
    public boolean onLoading(Object tag, long total, long current, boolean isUploading) {
        return false;
    }

    @Override
    public boolean onCancelled(Object tag) {
        return false;
    }

    @Override
    public void onTerminate() {
        // Stops the location download service so it does not keep running after the application
        // ends.
        stopService(new Intent(this, DownLoadNetPoint.class));
        super.onTerminate();
    }
}
