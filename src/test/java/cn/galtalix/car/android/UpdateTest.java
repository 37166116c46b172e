/*
 * Tests settings, the update check and download, the connectivity broadcast, skin loading and the
 * start picture. Most tests call useServer, which copies stubs/carserver/data.json and lets the
 * test edit it. The edits cover appVersion, appConfig and the downloads map from a served name to
 * a local file. useServer then starts a second CarServer on a free port and points AppGlobals'
 * base URLs at it. The field second holds that server, and pointBack stops it, turns skins off and
 * calls TestApp.server() to point the app back. Dialogs are found by their txt_title text among
 * those ShadowDialog has recorded as shown.
 */
package cn.galtalix.car.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galtalix.car.android.activity.MainActivity;
import cn.galtalix.car.android.activity.StartPageActivity;
import cn.galtalix.car.android.activity.SystemSettingActivity;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.service.DownLoadNetPoint;
import cn.galtalix.car.android.utils.ACXApplication;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.CacheDirUtil;
import cn.galtalix.car.android.utils.PrefsProvider;
import cn.galtalix.car.android.utils.UserInfoCache;
import cn.galtalix.car.android.utils.UserSession;
import cn.galtalix.car.android.utils.skin.SkinManager;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import carserver.CarServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BiConsumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings, update check and download, network return and skins, each against a second stand-in
 * server whose data file copy holds a newer version, a skin or a start-page picture.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * The server useServer started most recently, or null if none is running.
     */
    private CarServer second;

    @After
    public void pointBack() {
        // Stays null for tests that never call useServer, and for
        // updateComparesVersionCodesNumerically, which clears it after stopping its own servers.
        if (second != null) {
            second.stop();
        }
        AppGlobals.isSkinEnabled = false;
        // Restores the base URLs to the shared server for the tests that follow.
        TestApp.server();
    }

    @Test
    public void settingsClearDataAndUpdateDownloadsAndOpensThePackage() throws Exception {
        // Signs in first, so clearing data has a session and a token to remove.
        TestApp.signIn(RuntimeEnvironment.getApplication(), "13900100001");
        File apk = bytes("update", 20000);
        useServer((data, base) -> {
            // Offers version code 2 with flag 0, downloaded under the name car-2.0.apk, which the
            // downloads map resolves to the 20000-byte local file.
            version(data, "2", "0", "car-2.0.apk");
            data.getAsJsonObject("downloads").addProperty("car-2.0.apk", apk.getPath());
        });
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        assertEquals("当前版本 1.0", text(settings, R.id.txt_version));

        // A file put in the cache directory must be deleted by clear data, which also signs the
        // user out and empties the stored token.
        File cached = new File(settings.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        settings.findViewById(R.id.txt_clear_data).performClick();
        assertFalse(cached.exists());
        assertFalse(new UserSession(settings).isLogin());
        assertEquals("", UserInfoCache.getCusToken(settings));

        settings.findViewById(R.id.txt_check_update).performClick();
        // Clicking check update shows an offer titled with the new version name.
        Dialog offer = waitForDialog("发现新版本 2.0");
        offer.findViewById(R.id.txt_now).performClick();
        // Waits for the install intent, which is started once the download has finished.
        TestApp.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The opened file must be as long as the served one, so the download was written in full.
        assertEquals(apk.length(), new File(install.getData().getPath()).length());
        Dialog progress = shownDialog("正在下载新版本");
        // The progress dialog ends at "100 %" and is closed by the time the package is opened.
        assertEquals("100 %", text(progress, R.id.txt_content));
        assertFalse(progress.isShowing());
    }

    @Test
    public void networkReturnChecksForUpdateAndStartsPointDownload() throws Exception {
        // Launches against the default server first and switches afterwards, so only the
        // broadcast's check can see version 2.
        Activity main = TestApp.launch();
        useServer((data, base) -> version(data, "2", "0", ""));
        // Sends the connectivity broadcast, as when the network comes back.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(waitForDialog("发现新版本 2.0").isShowing());
        boolean downloadOnReturn = false;
        Intent started;
        // Drains every started service, looking for DownLoadNetPoint started with startMode 2.
        while ((started = shadowOf(main.getApplication()).getNextStartedService()) != null) {
            downloadOnReturn |= started.getComponent().getClassName().equals(DownLoadNetPoint.class.getName())
                    && started.getIntExtra("startMode", 0) == 2;
        }
        assertTrue(downloadOnReturn);
    }

    @Test
    public void configurationAtStartLoadsTheSkinAndCachesTheStartPicture() throws Exception {
        File skin = skinPackage();
        File picture = bytes("start", 3000);
        useServer((data, base) -> {
            JsonObject config = data.getAsJsonObject("appConfig");
            // The skin URL carries name and isOpen query parameters; the link for the start
            // picture is an absolute URL on the second server.
            config.addProperty("AndroidSkinURL", "skin.apk?name=blue&isOpen=true&20240601");
            config.addProperty("AppBootPage", "start.png");
            config.addProperty("AppBootPageHref", base + "h5/ADDetailURL");
            data.getAsJsonObject("downloads").addProperty("skin.apk", skin.getPath());
            data.getAsJsonObject("downloads").addProperty("start.png", picture.getPath());
        });
        // Builds MainActivity directly rather than from the launcher, so the start page plays no
        // part in the first run.
        Activity main = launchMain();
        Dialog skinDialog = waitForDialog(main.getString(R.string.resources_need_update));
        // The resources dialog shows while the skin is fetched and closes when that work ends.
        TestApp.waitFor(() -> !skinDialog.isShowing());
        assertTrue(AppGlobals.isSkinEnabled);
        Activity next = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        // Activities built after the skin loads get the skin's colour (0xff123456) in place of the
        // app's own circle_corners_5_white.
        assertEquals(0xff123456, ((ColorDrawable) next.getResources().getDrawable(R.drawable.circle_corners_5_white)).getColor());

        Application app = main.getApplication();
        // The link is stored once the picture has been cached; the cached file must match the
        // served file's length.
        TestApp.waitFor(() -> PrefsProvider.getAppConfigPrefs(app).contains("AppBootPageHref"));
        assertEquals(picture.length(), CacheDirUtil.getCacheDir(app, "StartPagePic").length());
        assertTrue(PrefsProvider.getAppConfigPrefs(app).getString("AppBootPageHref", "").endsWith("h5/ADDetailURL"));

        // the next start shows the picture, then the main screen with its link as the ad
        Activity start = Robolectric.buildActivity(StartPageActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The start page's first content child is the image view showing the cached picture.
        ImageView shown = (ImageView) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shown.getDrawable() != null);
        assertFalse(start.isFinishing());
        // The page stays open until 2 seconds of looper time pass, then finishes and starts
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(start.isFinishing());
        MainActivity nextMain = Robolectric.buildActivity(MainActivity.class, TestApp.nextStarted(MainActivity.class)).setup().get();
        // That MainActivity shows the advertisement area and loads the stored link in web_H5.
        assertEquals(View.VISIBLE, nextMain.findViewById(R.id.rl_Advertisement).getVisibility());
        assertTrue(shadowOf((WebView) nextMain.findViewById(R.id.web_H5)).getLastLoadedUrl().endsWith("h5/ADDetailURL"));
    }

    @Test
    public void aSkinWhoseDownloadFailedIsFetchedAtTheNextCheck() throws Exception {
        // the skin manager of an earlier test keeps that test's application
        Field instance = SkinManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        File skin = skinPackage();
        // an earlier skin is in place; the newer one is not served yet
        Files.copy(skin.toPath(), CacheDirUtil.getSkinFile(app).toPath());
        String url = "skin.apk?name=blue&isOpen=true&20240701";
        useServer((data, base) -> {
            data.getAsJsonObject("appConfig").addProperty("AndroidSkinURL", url);
            // The download entry points at a path with no file, so fetching the skin fails.
            data.getAsJsonObject("downloads").addProperty("skin.apk", skin.getPath() + ".missing");
        });
        Activity main = launchMain();
        Dialog failed = waitForDialog(main.getString(R.string.resources_need_update));
        TestApp.waitFor(() -> !failed.isShowing());
        // After the failed fetch, skins stay off even though an older skin file is in place.
        assertFalse(AppGlobals.isSkinEnabled);

        // the next configuration check, with the newer skin served
        second.stop();
        useServer((data, base) -> {
            // The skin URL is the same as before, so the second fetch is not triggered by a change
            // of URL.
            data.getAsJsonObject("appConfig").addProperty("AndroidSkinURL", url);
            data.getAsJsonObject("downloads").addProperty("skin.apk", skin.getPath());
        });
        // Clears recorded dialogs, so waitForDialog cannot match the dialog from the failed
        // attempt.
        ShadowDialog.reset();
        // Runs the configuration check again, with the application itself as the listener.
        CarApi.getAppConfig(app, (ACXApplication) app);
        Dialog retried = waitForDialog(main.getString(R.string.resources_need_update));
        TestApp.waitFor(() -> !retried.isShowing());
        assertTrue(AppGlobals.isSkinEnabled);
    }

    @Test
    public void withoutASkinActivitiesKeepTheirOwnDrawables() {
        // Points the app at the default server; this test does not start a second one.
        TestApp.server();
        AppGlobals.isSkinEnabled = true;
        SkinManager skins = SkinManager.getInstance(RuntimeEnvironment.getApplication());
        skins.deleteSkinFile();
        // With skins enabled but the skin file deleted and reloaded, activities keep drawables
        // from the app's own resources.
        skins.reload();
        Activity page = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        assertFalse(page.getResources().getDrawable(R.drawable.circle_corners_5_white) instanceof ColorDrawable);
    }

    @Test
    public void updateComparesVersionCodesNumerically() throws Exception {
        // Pairs of version code and update flag: code 1 expects the up-to-date toast, and code 10
        // expects an offer, which is forced when the flag is 1.
        String[][] cases = {{"1", "0"}, {"10", "0"}, {"10", "1"}};
        for (String[] each : cases) {
            useServer((data, base) -> version(data, each[0], each[1], ""));
            SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
            // Resets before the click, so the latest toast or dialog comes from this check only.
            ShadowDialog.reset();
            ShadowToast.reset();
            settings.findViewById(R.id.txt_check_update).performClick();
            TestApp.waitFor(() -> ShadowToast.getLatestToast() != null || ShadowDialog.getLatestDialog() != null);
            Dialog offer = ShadowDialog.getLatestDialog();
            if (each[0].equals("10")) {
                boolean forced = each[1].equals("1");
                // A forced offer shows "立即升级", hides cancel and cannot be dismissed; otherwise the
                // offer shows "确定", keeps cancel visible and can be cancelled.
                assertEquals(forced ? "立即升级" : "确定", text(offer, R.id.txt_now));
                assertEquals(forced ? View.GONE : View.VISIBLE, offer.findViewById(R.id.txt_cancle).getVisibility());
                assertEquals(!forced, shadowOf(offer).isCancelable());
            } else {
                assertNull(offer);
                assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
            }
            // Each iteration stops its own server before the next useServer starts another one.
            second.stop();
        }
        // Cleared so pointBack does not stop the last server a second time.
        second = null;
    }

    @Test
    public void failedDownloadToastsAndOpensNothing() throws Exception {
        // Offers version 2 with a download URL whose fetch the test expects to fail.
        useServer((data, base) -> version(data, "2", "0", base + "download/missing.apk"));
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        settings.findViewById(R.id.txt_check_update).performClick();
        waitForDialog("发现新版本 2.0").findViewById(R.id.txt_now).performClick();
        TestApp.waitFor(() -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog must have been shown and then closed, and no install intent is
        // started.
        assertFalse(shownDialog("正在下载新版本").isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    /** Starts a second server on a changed copy of the data file and points the app at it. */
    private void useServer(BiConsumer<JsonObject, String> edit) throws Exception {
        int port;
        // Binds port 0 to get a free port, then closes the socket so the CarServer can bind to it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String base = "http://127.0.0.1:" + port + "/";
        // The data file path is relative to the working directory the tests run in.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/carserver/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // The edit receives the parsed data together with the base URL, so entries can be written
        // as absolute URLs on this server.
        edit.accept(data, base);
        File copy = File.createTempFile("data", ".json");
        copy.deleteOnExit();
        Files.write(copy.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // Starts the server on the chosen port with the edited copy, then repoints both base URLs.
        second = CarServer.start(port, copy.getPath());
        AppGlobals.apiBaseUrl = base;
        AppGlobals.uploadBaseUrl = base;
    }

    private static void version(JsonObject data, String code, String flag, String url) {
        JsonObject version = data.getAsJsonObject("appVersion");
        // The version name is the code followed by ".0", so code 2 shows as "2.0" in the offer
        // title.
        version.addProperty("AndroidCode", code);
        version.addProperty("AndroidCodeName", code + ".0");
        version.addProperty("AndroidUpdateFlag", flag);
        version.addProperty("AndroidURL", url);
        version.addProperty("AndroidContent", "新版本说明");
    }

    private static File bytes(String name, int size) throws Exception {
        File file = File.createTempFile(name, ".bin");
        file.deleteOnExit();
        // Zero-filled content is enough, because the tests compare only lengths.
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /** A skin package whose circle_corners_5_white is a colour, built with aapt like the app's resources. */
    private static File skinPackage() throws Exception {
        File dir = Files.createTempDirectory("skin").toFile();
        File drawable = new File(dir, "res/drawable");
        assertTrue(drawable.mkdirs());
        // Defines circle_corners_5_white as a plain colour resource, which is what the skin test
        // reads back as a ColorDrawable.
        Files.write(new File(drawable, "circle_corners_5_white.xml").toPath(), ("<color xmlns:android="
                + "\"http://schemas.android.com/apk/res/android\" android:color=\"#ff123456\" />").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "AndroidManifest.xml").toPath(), ("<manifest xmlns:android="
                + "\"http://schemas.android.com/apk/res/android\" package=\"cn.galtalix.car.android.skin\" />").getBytes(StandardCharsets.UTF_8));
        File apk = new File(dir, "skin.apk");
        // Packages the manifest and res folder with aapt against the framework resources at a
        // fixed path, and requires exit code 0.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", dir + "/AndroidManifest.xml", "-S", dir + "/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        assertEquals(0, aapt.waitFor());
        // The JVM deletes deleteOnExit entries in reverse order of registration, so the files go
        // before the folders that contain them.
        for (String each : new String[]{"", "res", "res/drawable", "res/drawable/circle_corners_5_white.xml", "AndroidManifest.xml", "skin.apk"}) {
            new File(dir, each).deleteOnExit();
        }
        return apk;
    }

    /** MainActivity, started with the location allowed against whatever server the app points at. */
    private static Activity launchMain() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the location permissions before the activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Dialog waitForDialog(String title) {
        // The wait only confirms that the dialog exists; the dialog is then looked up again to
        // return it.
        TestApp.waitFor(() -> shownDialog(title) != null);
        return shownDialog(title);
    }

    private static Dialog shownDialog(String title) {
        // The recorded list also keeps dialogs that have since closed, which lets callers check
        // that a progress dialog was shown and then closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.findViewById(R.id.txt_title);
            if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
                return dialog;
            }
        }
        return null;
    }

    private static String text(Object owner, int id) {
        // The owner must be an Activity or a Dialog; any other type fails the cast to Dialog.
        View view = owner instanceof Activity ? ((Activity) owner).findViewById(id) : ((Dialog) owner).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
