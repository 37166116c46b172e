package cn.galtalix.car.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.galtalix.car.android.utils.AppGlobals;

import carserver.CarServer;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: the stand-in server, and the app started as the launcher does.
 */
public final class TestApp {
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
        AppGlobals.cityCode = "http://127.0.0.1:" + server.getPort() + "/";
        AppGlobals.cityName = AppGlobals.cityCode;
        return server;
    }

    /** Starts the launcher activity against the server, with the location permission granted. */
    public static Activity launch() {
        server();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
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
