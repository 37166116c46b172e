package cn.galtalix.car.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.api.HttpListener;
import cn.galtalix.car.android.utils.AppConfigStore;
import cn.galtalix.car.android.utils.PrefsProvider;
import cn.galtalix.car.android.utils.UserInfoCache;

import com.lidroid.xutils.exception.HttpException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

    @Test
    public void startStoresTheServersConfiguration() {
        final Activity main = TestApp.launch();
        TestApp.waitFor(() -> !AppConfigStore.getString(main, "AppConfig", "").isEmpty());
        String port = String.valueOf(TestApp.server().getPort());
        assertTrue(((String) AppConfigStore.getConfigValue(main, "ServiceAgreementURL")).contains(":" + port + "/"));
        assertEquals("900", AppConfigStore.getString(main, "SeekEVCTime", "0"));
        assertEquals("fallback", AppConfigStore.getString(main, "NoSuchKey", "fallback"));
        assertNull(AppConfigStore.getConfigValue(main, "NoSuchKey"));
    }

    @Test
    public void unknownTokenComesBackAsErrcode999() {
        Activity main = TestApp.launch();
        PrefsProvider.getUserInfoPrefs(main).edit().putString("CusToken", "not-a-token").commit();
        UserInfoCache.clearCache();
        final String[] got = new String[2];
        CarApi.getCustomerInfo(main, new HttpListener() {
            public boolean onStart(Object tag) { return false; }
            public boolean onSuccess(Object tag, Object data) { got[0] = "success"; return false; }
            public boolean onFailure(Object tag, HttpException error, String msg) { got[0] = "failure"; return false; }
            public boolean onError(Object tag, String code, String msg) { got[0] = code; got[1] = msg; return false; }
            public boolean onLoading(Object tag, long total, long current, boolean isUploading) { return false; }
            public boolean onCancelled(Object tag) { return false; }
        });
        TestApp.waitFor(() -> got[0] != null);
        assertEquals("999", got[0]);
        assertTrue(got[1].length() > 0);
    }
}
