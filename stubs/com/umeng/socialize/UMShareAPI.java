// stand-in (sign-in and share service): no WeChat exists here. Unless the package com.tencent.mm
// is registered with the PackageManager, sign-in answers onError "wechat not install"; when it
// is, sign-in answers onComplete with the profile set by setTestProfile (onCancel when none is
// set, as no user confirms). Answers come on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    private static UMShareAPI instance;
    /** The user profile a signed-in WeChat user would give (openid, gender, profile_image_url, screen_name). */
    private static Map<String, String> testProfile;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** For tests: the profile of the WeChat user who confirms the sign-in; null for none. */
    public static void setTestProfile(Map<String, String> profile) {
        testProfile = profile;
    }

    public void getPlatformInfo(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> profile = testProfile == null ? null : new HashMap<>(testProfile);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                Throwable notInstalled = checkInstalled(activity, platform);
                if (notInstalled != null) {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, notInstalled);
                } else if (profile == null) {
                    listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
                } else {
                    listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
                }
            }
        });
    }

    /** Answers come straight to the listeners, so no platform screen returns a result here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Null when the platform's app is installed, otherwise the error the listener gets. */
    static Throwable checkInstalled(Context context, SHARE_MEDIA platform) {
        boolean alipay = platform == SHARE_MEDIA.ALIPAY;
        try {
            context.getPackageManager().getPackageInfo(alipay ? ALIPAY_PACKAGE : WECHAT_PACKAGE, 0);
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            return new Throwable(alipay ? "alipay not install" : "wechat not install");
        }
    }
}
