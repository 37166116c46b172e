package cn.galtalix.car.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.galtalix.car.android.activity.MainActivity;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.api.HttpListener;
import cn.galtalix.car.android.entity.CustomersEntity;
import cn.galtalix.car.android.entity.OrderEntity;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.PrefsProvider;
import cn.galtalix.car.android.utils.UserInfoCache;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import carserver.CarServer;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: the stand-in server, and the app started as the launcher does.
 */
public final class TestApp {
    /**
     * Static, so all test classes in one JVM share the server and its data.
     */
    private static CarServer server;

    private TestApp() {
    }

    /** Starts the stand-in server once per JVM and points the app at it. */
    public static CarServer server() {
        try {
            if (server == null) {
                server = CarServer.start(0);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Re-pointed on every call, so calling server() after a test switched the app to a second
        // server switches it back.
        AppGlobals.apiBaseUrl = "http://127.0.0.1:" + server.getPort() + "/";
        AppGlobals.uploadBaseUrl = AppGlobals.apiBaseUrl;
        return server;
    }

    /**
     * Starts the launcher activity against the server, with the location permission granted, and
     * returns MainActivity, which the start page opens at once when no start picture is cached.
     */
    public static Activity launch() {
        server();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the launcher activity is built, so the start runs with location allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The launcher class is read from the manifest's launch intent rather than named here.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // The start page only records MainActivity's intent; nextStarted waits for it and the test
        // builds the activity.
        Activity activity = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
        // Runs what setup posted to the main looper before the caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Signs in as the given mobile through the app's own API calls (code request, then login with
     * the code the stand-in's SMS gateway sends) and stores the user as LoginFastActivity does.
     */
    public static CustomersEntity signIn(Context context, String mobile) {
        api(l -> CarApi.getVerificationCode(context, mobile, l));
        CustomersEntity user = (CustomersEntity) api(l -> CarApi.userLogin(context, mobile, "1234", l));
        PrefsProvider.getUserInfoPrefs(context).edit().putString("UserInfo", new Gson().toJson(user))
                .putString("IsLogin", "true").putString("CusToken", user.getCusToken()).commit();
        // Drops what the cache held from before these prefs were written.
        UserInfoCache.clearCache();
        return user;
    }

    /**
     * Makes one CarApi call against the server and waits for its answer: the data on success, the
     * HttpException on a network failure, "errcode errmsg" on a refusal.
     */
    public static Object api(Consumer<HttpListener> call) {
        server();
        final Object[] got = new Object[1];
        call.accept(new HttpListener() {
            public boolean onStart(Object tag) { return false; }
            public boolean onSuccess(Object tag, Object data) { got[0] = data; return false; }
            public boolean onFailure(Object tag, HttpException error, String msg) { got[0] = error; return false; }
            public boolean onError(Object tag, String code, String msg) { got[0] = code + " " + msg; return false; }
            public boolean onLoading(Object tag, long total, long current, boolean isUploading) { return false; }
            public boolean onCancelled(Object tag) { return false; }
        });
        // Waits for a non-null result, so a success that delivers null data times out after 30
        // seconds.
        waitFor(() -> got[0] != null);
        return got[0];
    }

    /** The signed-in customer's running order, as the server has it. */
    public static OrderEntity running() {
        return (OrderEntity) api(l -> CarApi.getRunningOrder(RuntimeEnvironment.getApplication(), l));
    }

    /** The next activity started (by anyone) that is of the given class. */
    public static Intent nextStarted(Class<?> type) {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            // Intents of other classes ahead of the match are taken off the queue and lost to
            // later checks.
            while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
                shadowOf(app).getNextStartedActivity();
                next = shadowOf(app).peekNextStartedActivity();
            }
            return next != null;
        });
        // The match is taken too, so asking again waits for a newer one.
        return shadowOf(app).getNextStartedActivity();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds, for at most thirty seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            // The condition is checked before the first idle, so one already true returns without
            // running the looper.
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                // The sleep lets background work, such as HTTP calls, finish before the main
                // looper runs what it posted.
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
