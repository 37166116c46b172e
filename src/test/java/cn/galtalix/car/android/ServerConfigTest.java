/*
 * Checks that launching the app fetches the server's AppConfig and stores it in AppConfigStore,
 * with ServiceAgreementURL carrying the server's port and SeekEVCTime saved as "900".
 */
package cn.galtalix.car.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.galtalix.car.android.utils.AppConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

    @Test
    public void startStoresTheServersConfiguration() {
        final Activity main = TestApp.launch();
        // The stored AppConfig string stops being empty once the configuration response has been
        // saved.
        TestApp.waitFor(() -> !AppConfigStore.getString(main, "AppConfig", "").isEmpty());
        String port = String.valueOf(TestApp.server().getPort());
        assertTrue(((String) AppConfigStore.getConfigValue(main, "ServiceAgreementURL")).contains(":" + port + "/"));
        assertEquals("900", AppConfigStore.getString(main, "SeekEVCTime", "0"));
    }
}
