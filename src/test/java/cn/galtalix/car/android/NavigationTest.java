/*
 * Drives the map-navigation screens under Robolectric. A map point, or a car's location, opens
 * MapNavigationActivity with the destination carried in the intent, and that activity plans a
 * route with AMapNavi and then speaks the outcome. setUp clears the AMapNavi singleton, the static
 * VoiceNavigator instance and the MapTest statics, so that no route or speaker carries over
 * between tests. Speech is checked by reading Robolectric's log under the tag SpeechSynthesizer,
 * and polling it, because route planning answers later rather than inside the click.
 */
package cn.galtalix.car.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.galtalix.car.android.activity.CarLocationActivity;
import cn.galtalix.car.android.activity.MainActivity;
import cn.galtalix.car.android.activity.MapNavigationActivity;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.VoiceNavigator;
import cn.mingruiyun.car.chuxing.R;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Car record in the JSON form the screens take as CarInfo. The second test passes it in
     * unchanged and expects the same string forwarded to navigation, and its Latitude_AMap is the
     * latitude the marker must show.
     */
    private static final String CAR = "{\"EVCID\":\"EVC003\",\"EVCLicense\":\"皖M·D1003\","
            + "\"AddressDescription\":\"北广场地下停车场B1-12\",\"Latitude_AMap\":\"32.274600\",\"Longitude_AMap\":\"118.349100\"}";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        MapTest.resetStatics();
        // Without this, the navi path from an earlier test would still be returned by getNaviPath,
        // and the failure test's null check would not hold.
        AMapNavi.getInstance(app).destroy();
        // Drops the speaker cached by an earlier test.
        VoiceNavigator.instance = null;
    }

    @Test
    public void theRouteToAPointOpensNavigationThatSpeaks() {
        MainActivity main = (MainActivity) TestApp.launch();
        MapTest.download(main, 3);
        MapTest.tap(MapTest.map(main), "滁州高铁站");
        main.findViewById(R.id.btn_navigate).performClick();
        Intent route = shadowOf(main).getNextStartedActivity();
        assertEquals(MapNavigationActivity.class.getName(), route.getComponent().getClassName());
        // The destination travels as double extras named Lat and Lng, and the 1e-9 tolerance means
        // the point's coordinates must arrive exactly. A missing extra reads as the default 0 and
        // fails.
        assertEquals(32.2745, route.getDoubleExtra("Lat", 0), 1e-9);
        assertEquals(118.349, route.getDoubleExtra("Lng", 0), 1e-9);

        // These static globals serve as the current position, and they are set before the activity
        // is built so that route planning has a start point.
        AppGlobals.latitude = 32.3017;
        AppGlobals.longitude = 118.3165;
        ActivityController<MapNavigationActivity> navigation = Robolectric.buildActivity(MapNavigationActivity.class, route).setup();
        // The spoken start phrase only appears once route calculation has succeeded, so waiting
        // for it also waits for the path that the next line reads.
        TestApp.waitFor(() -> spoken().contains("开始导航"));
        NaviLatLng end = AMapNavi.getInstance(app).getNaviPath().getEndPoint();
        assertEquals(32.2745, end.getLatitude(), 1e-9);
        // Walks the activity down through its lifecycle so it can release navigation before the
        // next test destroys the singleton.
        navigation.pause().stop().destroy();
    }

    @Test
    public void theCarsPlaceIsShownAndNavigatedTo() {
        Intent intent = new Intent(app, CarLocationActivity.class).putExtra("CarInfo", CAR)
                .putExtra("Latitude", "32.274600").putExtra("Longitude", "118.349100");
        ActivityController<CarLocationActivity> controller = Robolectric.buildActivity(CarLocationActivity.class, intent).setup();
        CarLocationActivity activity = controller.get();
        // The car is the only marker placed, so index 0 is it, and its title is the licence from
        // CarInfo.
        Marker car = ((TextureMapView) activity.findViewById(R.id.map_view)).getMap().getMapScreenMarkers().get(0);
        assertEquals("皖M·D1003", car.getTitle());
        assertEquals(32.2746, car.getPosition().latitude, 1e-9);

        activity.findViewById(R.id.btn_navigate).performClick();
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapNavigationActivity.class.getName(), route.getComponent().getClassName());
        // Navigation from the car screen gets the whole CarInfo string rather than separate Lat
        // and Lng extras.
        assertEquals(CAR, route.getStringExtra("CarInfo"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aRouteThatCannotBeCalculatedIsToldAndSpoken() {
        // No destination: the end point is (0, 0).
        ActivityController<MapNavigationActivity> navigation = Robolectric.buildActivity(MapNavigationActivity.class,
                new Intent(app, MapNavigationActivity.class)).setup();
        // With no Lat or Lng extras the end point defaults to (0, 0), so planning fails. The test
        // expects both a spoken failure and the toast checked next.
        TestApp.waitFor(() -> spoken().contains("路径计算失败"));
        assertEquals("路线规划失败", ShadowToast.getTextOfLatestToast());
        // A failed plan leaves no path behind.
        assertTrue(AMapNavi.getInstance(app).getNaviPath() == null);
        navigation.pause().stop().destroy();
    }

    /** What the speech stand-in was asked to say. */
    private static String spoken() {
        // Each logged message is joined with a newline, so contains() in the callers finds a
        // phrase in any message. The result is empty when nothing was said.
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }
}
