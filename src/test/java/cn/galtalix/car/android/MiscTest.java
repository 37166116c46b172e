package cn.galtalix.car.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.galtalix.car.android.activity.AdvertisementDetailActivity;
import cn.galtalix.car.android.activity.CommonProblemActivity;
import cn.galtalix.car.android.activity.MainActivity;
import cn.galtalix.car.android.activity.MessageDetailActivity;
import cn.galtalix.car.android.activity.VehicleFlowActivity;
import cn.galtalix.car.android.easygo.wxapi.TestActivity;
import cn.galtalix.car.android.easygo.wxapi.WXEntryActivity;
import cn.galtalix.car.android.push.PushActivity;
import cn.galtalix.car.android.service.DownLoadNetPoint;
import cn.galtalix.car.android.service.IntentService;
import cn.galtalix.car.android.utils.ACXApplication;
import cn.galtalix.car.android.utils.AppConfigStore;
import cn.galtalix.car.android.utils.CacheDirUtil;
import cn.mingruiyun.car.chuxing.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MiscTest {

    @Before
    public void pointAtTheStandIn() {
        TestApp.server();
    }

    @Test
    public void pushMessageNotifiesAndClientIdShowsWhilePushActivityIsOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a plain-text payload is ignored: no crash, no notification
        app.sendBroadcast(new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID").putExtra("action", IntentService.ACTION_MESSAGE_DATA)
                .putExtra("taskid", "系统消息").putExtra("payload", "今日限行".getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
        // Checked after idling so any work posted for the plain-text payload has run.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        // With a JSON payload holding a url, a notification is posted, and tapping it opens
        // MessageDetailActivity. The MsgID value ends at the next &, so the id is 42 and not
        // 42&t=1.
        app.sendBroadcast(new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID").putExtra("action", IntentService.ACTION_MESSAGE_DATA)
                .putExtra("taskid", "系统消息").putExtra("messageid", "m1")
                .putExtra("payload", "{\"url\":\"http://127.0.0.1/msg?MsgID=42&t=1\"}".getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        // The notification's channel must be registered with the manager, not only named.
        assertNotNull(notifications().getNotificationChannel(notification.getChannelId()));
        notification.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("42", tap.getStringExtra("id"));

        ActivityController<PushActivity> push = Robolectric.buildActivity(PushActivity.class).setup();
        // While PushActivity is open, a client-id command to IntentService writes the id into its
        // txt_clientid view.
        Robolectric.buildService(IntentService.class, new Intent().putExtra("action", IntentService.ACTION_CLIENT_ID).putExtra("clientid", "cid-1"))
                .create().startCommand(0, 1);
        assertEquals("cid-1", ((TextView) push.get().findViewById(R.id.txt_clientid)).getText().toString());
        push.destroy();
        // Destroying the activity must clear the static view reference.
        assertNull(PushActivity.clientIdView);
    }

    @Test
    public void shareWithoutWeChatToastsFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The entry activity must be declared in the manifest, since getActivityInfo throws
        // NameNotFoundException otherwise.
        assertNotNull(app.getPackageManager().getActivityInfo(new ComponentName(app, WXEntryActivity.class), 0));
        Activity share = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Idling lets the share attempt fail and post its toast before the text is read.
        share.findViewById(R.id.test_0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享失败啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpPagesShowTheConfiguredAddresses() {
        Activity main = TestApp.launch();
        // The config values load after launch, so the test waits for FAQURL before expecting each
        // help page to load the configured address.
        TestApp.waitFor(() -> AppConfigStore.getConfigValue(main, "FAQURL") != null);
        assertPage(CommonProblemActivity.class, "常见问题", (String) AppConfigStore.getConfigValue(main, "FAQURL"));
        assertPage(VehicleFlowActivity.class, "用车流程", (String) AppConfigStore.getConfigValue(main, "InstructionsURL"));
    }

    @Test
    public void adDetailReturnsAResultThatHidesTheAd() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The NewAdUrl extra makes the ad overlay visible after setup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("NewAdUrl", "http://127.0.0.1/ad")).setup().get();
        View ad = main.findViewById(R.id.rl_Advertisement);
        assertEquals(View.VISIBLE, ad.getVisibility());

        // showAlertMsg starts the detail page for result. Its intent is reused, so the page gets
        // the title and URL extras given here.
        main.showAlertMsg("活动详情", "http://127.0.0.1/h5/ADDetailURL");
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity detail = assertPage(AdvertisementDetailActivity.class, "活动详情", "http://127.0.0.1/h5/ADDetailURL", open);
        // Whatever result the finished detail page set, receiving it must hide the ad.
        shadowOf(main).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    @Config(application = CrashWatchApp.class)
    public void crashWritesALogAndTerminatesTheApp() throws Exception {
        CrashWatchApp app = (CrashWatchApp) RuntimeEnvironment.getApplication();
        crash(app, "测试崩溃");
        File[] logs = new File(CacheDirUtil.getCrashLogDir(app)).listFiles();
        assertEquals(1, logs.length);
        assertTrue(new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8).contains("测试崩溃"));
        // Besides writing exactly one log that holds the message, the crash handling stops
        // DownLoadNetPoint.
        assertEquals(DownLoadNetPoint.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    @Config(application = CrashWatchApp.class)
    public void atMostThreeCrashLogsAreKept() throws Exception {
        CrashWatchApp app = (CrashWatchApp) RuntimeEnvironment.getApplication();
        File dir = new File(CacheDirUtil.getCrashLogDir(app));
        // Three one-byte logs get modified times one second apart, old-0 being the oldest. After
        // the fourth crash only three files remain, and old-0 is the one removed.
        for (int i = 0; i < 3; i++) {
            File old = new File(dir, "old-" + i + ".log");
            Files.write(old.toPath(), new byte[1]);
            assertTrue(old.setLastModified(1000000000000L + i * 1000L));
        }
        crash(app, "第四次崩溃");
        assertEquals(3, dir.listFiles().length);
        assertTrue(!new File(dir, "old-0.log").exists() && new File(dir, "old-1.log").exists());
    }

    /**
     * The crash runs on its own thread and reaches CrashHandler as the default handler. The app
     * below holds that thread inside onTerminate, so the handler never gets to killProcess and
     * System.exit, which would end the test JVM.
     */
    private static final String CRASH_THREAD = "crash-test";

    /**
     * The thread is a daemon so that, parked for good in onTerminate, it does not keep the JVM
     * alive. The latch fails the test after 10 seconds if onTerminate never runs on this thread.
     * The log is then polled until a crash- file is non-empty and holds the message.
     */
    private static void crash(CrashWatchApp app, String message) throws Exception {
        File dir = new File(CacheDirUtil.getCrashLogDir(app));
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(message);
        }, CRASH_THREAD);
        thread.setDaemon(true);
        thread.start();
        assertTrue(app.terminated.await(10, TimeUnit.SECONDS));
        TestApp.waitFor(() -> {
            for (File log : dir.listFiles()) {
                if (log.getName().startsWith("crash-") && log.length() > 0
                        && new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains(message)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The app under test; called from the crashing thread, onTerminate does its work, then holds that thread for good. */
    public static class CrashWatchApp extends ACXApplication {
        /**
         * Only the crash thread counts this latch down, once, inside onTerminate.
         */
        final CountDownLatch terminated = new CountDownLatch(1);

        @Override
        public void onTerminate() {
            super.onTerminate();
            // On any other thread only the super call runs, and the latch is left alone.
            if (!CRASH_THREAD.equals(Thread.currentThread().getName())) {
                return;
            }
            terminated.countDown();
            try {
                // A fresh latch that nobody counts down parks the crash thread for good. An
                // interrupt restores the flag and returns.
                new CountDownLatch(1).await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Activity assertPage(Class<? extends Activity> type, String title, String url) {
        return assertPage(type, title, url, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Builds the page from the given intent and checks the web view's last loaded URL. The action
     * bar's second child holds the title, and clicking its first child, the back control, must
     * finish the page. The page is returned so that its result can be read.
     */
    private static Activity assertPage(Class<? extends Activity> type, String title, String url, Intent intent) {
        Activity page = Robolectric.buildActivity(type, intent).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        ViewGroup actionBar = (ViewGroup) page.findViewById(R.id.action_bar);
        assertEquals(title, ((TextView) actionBar.getChildAt(1)).getText().toString());
        actionBar.getChildAt(0).performClick();
        assertTrue(page.isFinishing());
        return page;
    }
}
