/*
 * Starts the app, waits for its configuration, runs by hand the point-download service that the
 * start requested, and waits until the map fragment shows markers. It then prints to standard
 * output each visible view that has an id or text, indented by depth, and every map marker with
 * its title and coordinates. Apart from the waits' thirty-second timeouts, it asserts nothing.
 */
package cn.galtalix.car.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galtalix.car.android.fragment.MapFragment;
import cn.galtalix.car.android.service.DownLoadNetPoint;
import cn.galtalix.car.android.utils.AppConfigStore;

import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its launcher intent and prints what the main screen shows.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        final Activity main = TestApp.launch();
        TestApp.waitFor(() -> !AppConfigStore.getString(main, "AppConfig", "").isEmpty());
        System.out.println("Started " + main.getClass().getName() + " against the stand-in server on port "
                + TestApp.server().getPort() + "; configuration received");
        // Robolectric only records started services: run the point download that the start asked for.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Takes the next started service intent and runs it through create and onStartCommand with
        // flags 0 and start id 1.
        Robolectric.buildService(DownLoadNetPoint.class, started).create().startCommand(0, 1);
        final MapFragment map = (MapFragment) main.getFragmentManager().findFragmentByTag("map");
        // Waits until the fragment's AMap reports at least one on-screen marker.
        TestApp.waitFor(() -> !map.aMap.getMapScreenMarkers().isEmpty());
        print(main.getWindow().getDecorView(), "");
        for (Marker marker : map.aMap.getMapScreenMarkers()) {
            System.out.println("Map marker: " + marker.getTitle() + " " + marker.getPosition().latitude
                    + "," + marker.getPosition().longitude);
        }
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE, or has no visible on-screen area, is skipped along with its
        // whole subtree.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // A view without an id gets an empty name; a view with neither name nor text is not
        // printed, but its children are still visited.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!name.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
