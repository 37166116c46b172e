// stand-in (sign-in and share service): no share panel or platform app exists here. open()
// shares to the first platform of the display list, as if the user picked it: onError
// "wechat not install" unless the platform's app is registered with the PackageManager, else
// onResult. Answers come on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String TAG = "ShareAction";
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        if (displayList.length == 0) {
            return;
        }
        final SHARE_MEDIA platform = displayList[0];
        final UMShareListener listener = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(platform);
                }
                Throwable notInstalled = UMShareAPI.checkInstalled(activity, platform);
                Log.i(TAG, "share to " + platform + ": " + web + (notInstalled == null ? "" : " failed: " + notInstalled.getMessage()));
                if (listener == null) {
                    return;
                }
                if (notInstalled != null) {
                    listener.onError(platform, notInstalled);
                } else {
                    listener.onResult(platform);
                }
            }
        });
    }
}
