/*
 * Tests the map tab: downloading net points into the CommonDB and PrivateDB databases, marker taps
 * that fill the point panel, address search with history, the running-order banner, storing a
 * location fix, filtering a point's cars, choosing a city, area-code queries, and the one-time
 * city table import. Most tests follow one path. TestApp.launch starts MainActivity, then download
 * runs the DownLoadNetPoint service that the launch requested and waits until the AMap shows the
 * expected marker count. tap or view clicks then drive the UI, and asynchronous results are polled
 * with TestApp.waitFor. setUp clears AppGlobals fields and two singletons before every test so
 * state from an earlier test can't leak in.
 */
package cn.galtalix.car.android;

import static cn.galtalix.car.android.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galtalix.car.android.activity.CarDetailActivity;
import cn.galtalix.car.android.activity.ChooseAddressActivity;
import cn.galtalix.car.android.activity.MainActivity;
import cn.galtalix.car.android.activity.SearchCarActivityNewBlueTooth;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.entity.CityCenterNew;
import cn.galtalix.car.android.entity.EVCInfoEntity;
import cn.galtalix.car.android.entity.InsertCityCode;
import cn.galtalix.car.android.entity.OrderEntity;
import cn.galtalix.car.android.entity.RentalLocationEntity_V20;
import cn.galtalix.car.android.entity.RentalLocationListEntity;
import cn.galtalix.car.android.fragment.MapFragment;
import cn.galtalix.car.android.order.OrderManager;
import cn.galtalix.car.android.service.DownLoadNetPoint;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.PrefsProvider;
import cn.galtalix.car.android.view.netpointdetail.NetPointDetailPresenter;
import cn.galtalix.car.android.view.netpointdetail.NetPointDetailView;
import cn.mingruiyun.car.chuxing.R;

import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
    /** data.json 中有专属网点 RL101 的用户 */
    private static final String PRIVATE_USER = "13900050001";

    /**
     * Robolectric gives each test its own application; the database, prefs and service calls below
     * use it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so leftover search text, city, area or coordinates cannot change
        // the marker counts or location results of the next test.
        resetStatics();
    }

    /** Clears what earlier tests leave in statics. */
    static void resetStatics() throws Exception {
        // These singletons keep the context of an earlier test.
        for (Class<?> type : new Class<?>[]{NetPointDetailPresenter.class, OrderManager.class}) {
            // getDeclaredField throws NoSuchFieldException if either class stops having a field
            // named instance, and then every test fails in setUp. Setting the static field to null
            // needs no receiver.
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // Search text, selected city and area, and the stored coordinates are reset together,
        // because the search, city and location tests each rely on them starting out unset.
        AppGlobals.searchKeyword = "";
        AppGlobals.selectedCity = "";
        AppGlobals.selectedArea = "";
        AppGlobals.latitude = 0;
        AppGlobals.longitude = 0;
    }

    @Test
    public void downloadKeepsThePointsAndTheMapShowsThem() throws Exception {
        // Signing in as the user with a private point makes the download also fill PrivateDB, so
        // four markers are expected: three public points plus the private one.
        MainActivity main = (MainActivity) TestApp.launch();
        TestApp.signIn(main, PRIVATE_USER);
        ServiceController<DownLoadNetPoint> service = download(main, 4);

        // CommonDB holds the three public points, and PrivateDB holds this user's own point, with
        // RL101 as its first row.
        assertEquals(3, DbUtils.create(app, "CommonDB").findAll(RentalLocationListEntity.class).size());
        List<RentalLocationListEntity> own = DbUtils.create(app, "PrivateDB").findAll(RentalLocationListEntity.class);
        assertEquals("RL101", own.get(0).getRLID());

        // A second command with startMode 6 must end with the service stopping itself. Its start
        // id 2 follows the 1 that download used.
        service.withIntent(new Intent(app, DownLoadNetPoint.class).putExtra("startMode", 6)).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // a private point's cars go back to it only
        tap(map(main), "丰乐小区专属网点");
        // The return-point line is filled after the detail loads, so it is polled rather than read
        // right after the tap.
        TestApp.waitFor(() -> "还车网点：丰乐小区专属网点".equals(text(main, R.id.txtDetailReturn)));
    }

    @Test
    public void tappingAMarkerShowsThePointInThePanel() {
        MainActivity main = (MainActivity) TestApp.launch();
        // Without sign-in, only the three public points become markers.
        download(main, 3);
        tap(map(main), "滁州高铁站");

        // Each panel field is read right after the tap, because tap idles the main looper until
        // the panel's slide has ended.
        assertEquals("滁州高铁站", text(main, R.id.txt_netPoint));
        assertEquals("滁州市南谯区站前大道1号", text(main, R.id.text_address));
        assertEquals("6个车位", text(main, R.id.tv_parknum));
        assertEquals("5个空闲", text(main, R.id.tv_useable_parking));
        assertEquals("车型：北汽", text(main, R.id.tv_car_brand));
        // A public point shows the rule that its cars may be returned to any public point, unlike
        // the private point in the first test.
        assertEquals("本网点车辆可还至任一公共网点", text(main, R.id.text_RLGroupID));
    }

    @Test
    public void searchFindsPointsByAddressAndKeepsTheHistoryAcrossLogout() {
        MainActivity main = (MainActivity) TestApp.launch();
        MapFragment map = map(main);
        download(main, 3);

        main.findViewById(R.id.ll_search).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_search_panel).getVisibility());
        ((EditText) main.findViewById(R.id.et_search)).setText("站前大道");
        // The query is a piece of the street address, not of the name, and it still leaves exactly
        // one marker, the matching station.
        main.findViewById(R.id.tv_search_go).performClick();
        assertEquals("滁州高铁站", map.aMap.getMapScreenMarkers().get(0).getTitle());
        assertEquals(1, map.aMap.getMapScreenMarkers().size());

        // The delete icon clears the search, brings all three markers back and hides itself.
        main.findViewById(R.id.img_detele).performClick();
        assertEquals(3, map.aMap.getMapScreenMarkers().size());
        assertEquals(View.GONE, main.findViewById(R.id.img_detele).getVisibility());

        // The history must survive logout: its first row is still the last query, and clicking it
        // runs that search again, leaving one marker.
        AppGlobals.logout(main);
        main.findViewById(R.id.ll_search).performClick();
        ListView history = (ListView) main.findViewById(R.id.lv_search_history);
        assertEquals("站前大道", history.getAdapter().getItem(0));
        history.performItemClick(null, 0, 0);
        assertEquals(1, map.aMap.getMapScreenMarkers().size());
    }

    @Test
    public void runningOrderBannerOpensTheOrderScreen() {
        MainActivity main = (MainActivity) TestApp.launch();
        TestApp.signIn(main, "13900050002");
        // TestApp.api returns the callback's result, here the new order for car EVC003. The
        // finally block cancels that order and resets OrderManager so a later test does not see a
        // running order.
        OrderEntity order = (OrderEntity) TestApp.api(l -> CarApi.insertEvcOrder(main, "{\"EVCID\":\"EVC003\"}", "", "1", "0", l));
        try {
            // MainActivity gets result=order after a reservation ends or starts elsewhere.
            new Instrumentation().callActivityOnNewIntent(main,
                    new Intent(main, MainActivity.class).putExtra("result", "order"));
            View banner = main.findViewById(R.id.tv_running_order);
            // The banner shows only after the order state has loaded, so its visibility is polled.
            TestApp.waitFor(() -> banner.getVisibility() == View.VISIBLE);

            banner.performClick();
            ShadowActivity shadow = shadowOf(main);
            // The click starts the car-search screen asynchronously. peek waits without consuming
            // the intent, and get then takes it for the check.
            TestApp.waitFor(() -> shadow.peekNextStartedActivity() != null);
            assertEquals(SearchCarActivityNewBlueTooth.class.getName(),
                    shadow.getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Cleanup runs even when an assertion fails, using the order id and car number from
            // the created order.
            TestApp.api(l -> CarApi.cancelEvcOrder(main, order.getOrderID(), "测试结束", order.getEVCENo(), "0", l));
            OrderManager.getInstance(main).reset(main);
        }
    }

    @Test
    public void locatingStoresTheFixAndTheButtonMovesTheMapThere() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.2745);
        fix.setLongitude(118.349);
        fix.setTime(System.currentTimeMillis());
        // The fix is set as the last known GPS location before launch, so it is already available
        // when locating starts at startup.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainActivity main = (MainActivity) TestApp.launch();
        TestApp.waitFor(() -> AppGlobals.lastLocation != null);
        // The fix is stored as text in the default prefs under AMapLat_Location and
        // AMapLng_Location, and the values keep the digits they were given.
        assertEquals("32.2745", PrefsProvider.getDefaultPrefs(main).getString("AMapLat_Location", ""));
        assertEquals("118.349", PrefsProvider.getDefaultPrefs(main).getString("AMapLng_Location", ""));
        // AppGlobals.getLatLng falls back to the stored fix.
        AppGlobals.latitude = 0;
        // With the in-memory latitude zeroed, the only source left for 32.2745 is the stored fix.
        // The 1e-9 tolerance allows for nothing beyond double rounding.
        assertEquals(32.2745, AppGlobals.getLatLng(main).latitude, 1e-9);

        MapFragment map = map(main);
        // The camera starts more than 0.01 degrees from the fix, so the wait below proves it was
        // the button that moved it.
        assertTrue(Math.abs(map.aMap.getCameraPosition().target.latitude - 32.2745) > 0.01);
        main.findViewById(R.id.btn_location).performClick();
        TestApp.waitFor(() -> Math.abs(map.aMap.getCameraPosition().target.latitude - 32.2745) < 1e-6);
    }

    @Test
    public void aPointsCarsCanBeFilteredRefreshedAndOpened() {
        MainActivity main = (MainActivity) TestApp.launch();
        download(main, 3);
        tap(map(main), "滁州市政府停车场");
        ListView cars = (ListView) main.findViewById(R.id.carListView);
        // The car list of this point loads asynchronously and ends with two cars.
        TestApp.waitFor(() -> cars.getAdapter().getCount() == 2);

        main.findViewById(R.id.txtFilter).performClick();
        // Choosing the high-power option and confirming hides the filter panel and leaves only
        // EVC001.
        main.findViewById(R.id.rbFilterPowerHigh).performClick();
        main.findViewById(R.id.btnFilterConfirm).performClick();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.includeFilter).getVisibility());
        assertEquals(Collections.singletonList("EVC001"), carIds(cars));

        // The detail page reloads the point and its cars; the filter stays.
        TextView name = (TextView) main.findViewById(R.id.txtDetailName);
        // The name is blanked first, so the wait proves that refresh wrote it again instead of
        // passing on the old text.
        name.setText("");
        main.findViewById(R.id.btnDetailRefresh).performClick();
        TestApp.waitFor(() -> "滁州市政府停车场".equals(name.getText().toString()));
        assertEquals(Collections.singletonList("EVC001"), carIds(cars));
        ViewPager pager = (ViewPager) main.findViewById(R.id.moretab_viewPager);
        // The pager is moved to page 1 so the button's switch back to page 0 can be seen.
        pager.setCurrentItem(1);
        main.findViewById(R.id.btnAvailableCar).performClick();
        assertEquals(0, pager.getCurrentItem());

        // Tapping the first car starts CarDetailActivity for result with request code 110. The car
        // travels as Gson JSON in the CarInfo extra.
        cars.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(110, opened.requestCode);
        assertEquals(CarDetailActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("EVC001", new Gson().fromJson(opened.intent.getStringExtra("CarInfo"), EVCInfoEntity.class).getEVCID());

        // a point whose one car is in service lists none
        tap(map(main), "琅琊山景区");
        TestApp.waitFor(() -> "琅琊山景区".equals(name.getText().toString()));
        // The point's one car is in service, so the list adapter is empty once the name shows.
        assertEquals(0, cars.getAdapter().getCount());
    }

    @Test
    public void choosingACityMovesTheMapThereAndShowsItsPoints() {
        MainActivity main = (MainActivity) TestApp.launch();
        MapFragment map = map(main);
        download(main, 3);

        ChooseAddressActivity choose = openCityChoice(main);
        ListView all = (ListView) choose.findViewById(R.id.lv_all_city);
        // a province's or region's counties under it directly are no city
        for (int i = 0; i < all.getCount(); i++) {
            // Each row's view is made fresh with no recycled view. Any label ending in that suffix
            // fails the test.
            assertFalse(((TextView) all.getAdapter().getView(i, null, all)).getText().toString().endsWith("直辖县级行政区划"));
        }
        // The first-letter index jumps to the letter and shows it in FirstCharPopup.
        View index = choose.findViewById(R.id.ll_first_char);
        // Letter rows are taken as equal slices of the index height, so the middle of row k is
        // height × (k + 0.5) / childCount. For example, a 260-pixel index with 26 letters puts row
        // 13 at 260 × 13.5 / 26 = 135.
        float y = index.getHeight() * (letterRow(all, "N") + 0.5f) / ((ViewGroup) index).getChildCount();
        // A single ACTION_DOWN at x = 5 inside the index is enough to select the letter and show
        // it in the popup.
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("N", ((TextView) shadowOf(app).getLatestPopupWindow().getContentView()).getText());
        // cityRow skips the disabled letter headers, so this is the list position of the city row
        // itself.
        int position = cityRow(all, "南京市");
        all.performItemClick(null, position, position);
        // The chooser's result code and intent reach MainActivity's onActivityResult through
        // receiveResult.
        returnResult(main, choose);

        assertEquals("南京市", text(main, R.id.txt_Address));
        // None of the downloaded points lie in that city, so no markers stay on screen. The camera
        // moves to within 0.2 degrees of latitude 32.06.
        assertEquals(0, map.aMap.getMapScreenMarkers().size());
        assertEquals(32.06, map.aMap.getCameraPosition().target.latitude, 0.2);

        choose = openCityChoice(main);
        GridView open = (GridView) choose.findViewById(R.id.gv_open_city);
        // The first open-city cell selects the city whose area code, 3411, ends up in
        // AppGlobals.selectedArea, and its three points come back as markers.
        open.getChildAt(0).findViewById(R.id.tv_inner_city).performClick();
        returnResult(main, choose);
        assertEquals("滁州市", text(main, R.id.txt_Address));
        assertEquals("3411", AppGlobals.selectedArea);
        assertEquals(3, map.aMap.getMapScreenMarkers().size());
    }

    @Test
    public void queryRentalPointsMatchesTheCityPrefixAndAddsPrivatePointsWhenSignedIn() throws Exception {
        DbUtils common = DbUtils.create(app, "CommonDB");
        // Points are written straight to the databases without the service. A and B have codes
        // starting with 3411 and opState 3. C shares A's code but has opState 1. D has another
        // code, and E sits only in PrivateDB.
        common.saveOrUpdateAll(Arrays.asList(point("A", "341102", "3"), point("B", "341103", "3"),
                point("C", "341102", "1"), point("D", "440305", "3")));
        DbUtils.create(app, "PrivateDB").saveOrUpdateAll(Collections.singletonList(point("E", "341181", "3")));

        // The six-digit 341100 and the four-digit 3411 both give A and B, and C is left out by its
        // opState. In the same way, 4403 matches only D's 440305.
        assertEquals(Arrays.asList("A", "B"), ids(AppGlobals.queryRentalPoints(app, "341100")));
        assertEquals(Arrays.asList("A", "B"), ids(AppGlobals.queryRentalPoints(app, "3411")));
        assertEquals(Collections.singletonList("D"), ids(AppGlobals.queryRentalPoints(app, "4403")));
        // Once IsLogin is true in the user prefs, the private E, whose code also starts with 3411,
        // is added after the public points.
        PrefsProvider.getUserInfoPrefs(app).edit().putString("IsLogin", "true").commit();
        assertEquals(Arrays.asList("A", "B", "E"), ids(AppGlobals.queryRentalPoints(app, "341100")));
    }

    @Test
    public void theFilterSortsAndLimitsTheCachedCars() {
        MainActivity main = (MainActivity) TestApp.launch();
        NetPointDetailView view = (NetPointDetailView) main.findViewById(R.id.filter_view);
        NetPointDetailPresenter presenter = NetPointDetailPresenter.getInstance(main);
        RentalLocationListEntity point = point("RL003", "341102", "3");
        // Attaching with a bare point that has only id RL003 makes the presenter load that point,
        // and the wait proves that the load filled the name.
        presenter.attach(view, point);
        ListView cars = (ListView) main.findViewById(R.id.carListView);
        TestApp.waitFor(() -> "琅琊山景区".equals(text(main, R.id.txtDetailName)));
        // Cars as the server sends them: BatteryLife unpadded, so "95" must sort below "150".
        presenter.onSuccess(3, new Gson().fromJson("{\"EVCInfo\":["
                + car("K1", "甲", "95", 30, 1.0) + "," + car("K2", "乙", "150", 60, 3.0) + ","
                + car("K3", "甲", "250", 90, 2.0) + "," + car("K4", "乙", "180", 75, 0.5) + "]}",
                RentalLocationEntity_V20.class));

        // Option 2 gives K3, K4, K2, K1, which is battery life 250, 180, 150, 95. As text, "95"
        // would come before "250", so the values are compared as numbers.
        presenter.onFilterChanged("2", "0", "0", new ArrayList<String>());
        assertEquals(Arrays.asList("K3", "K4", "K2", "K1"), carIds(cars));
        // A battery range of 100-200 keeps K2 (150) and K4 (180). A power range of 50-80 keeps 60
        // and 75 but drops K3 at 90. Option 3 puts K4 first.
        presenter.onFilterChanged("3", "100-200", "50-80", new ArrayList<String>());
        assertEquals(Arrays.asList("K4", "K2"), carIds(cars));
        // 0-100 keeps only K1 at 95.
        presenter.onFilterChanged("3", "0-100", "0", new ArrayList<String>());
        assertEquals(Collections.singletonList("K1"), carIds(cars));
        // 200-0 works as 200 and above, so only K3 at 250 stays.
        presenter.onFilterChanged("2", "200-0", "0", new ArrayList<String>());
        assertEquals(Collections.singletonList("K3"), carIds(cars));
        // A brand list keeps only the cars of those brands; 乙 is the brand of K2 and K4.
        presenter.onFilterChanged("3", "0", "0", Collections.singletonList("乙"));
        assertEquals(Arrays.asList("K4", "K2"), carIds(cars));
    }

    @Test
    public void insertCityCodeWritesTheCitiesOnlyOnce() throws Exception {
        new InsertCityCode(app);
        DbUtils db = DbUtils.create(app, "AllCityDetail");
        List<CityCenterNew> rows = db.findAll(CityCenterNew.class);
        // The first import writes 3546 city rows, including the six-digit 421087 and the
        // four-digit 6501.
        assertEquals(3546, rows.size());
        assertEquals("松滋市", find(rows, "421087").getName());
        assertNotNull(find(rows, "6501"));

        app.openOrCreateDatabase("AllCityDetail", Context.MODE_PRIVATE, null)
                .execSQL("DELETE FROM cn_galtalix_car_android_entity_CityCenterNew WHERE Code = ?", new Object[] {"421087"});
        new InsertCityCode(app);
        // The deleted row stays missing after the second construction, which shows that a filled
        // table is not written again.
        assertEquals(3545, DbUtils.create(app, "AllCityDetail").findAll(CityCenterNew.class).size());
    }

    // ------------------------------------------------------------------ helpers

    static MapFragment map(Activity main) {
        return (MapFragment) main.getFragmentManager().findFragmentByTag("map");
    }

    /** Runs the service MainActivity.onStart asked for and waits for the map to show the points. */
    static ServiceController<DownLoadNetPoint> download(MainActivity main, int markers) {
        // Takes the next started-service intent, which is consumed, so each launch can be
        // downloaded only once. startMode 5 is asserted as the launch's request.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(5, started.getIntExtra("startMode", 0));
        // The service is built from that very intent and driven through create and one start
        // command with start id 1. The controller is returned so that callers can send further
        // commands.
        ServiceController<DownLoadNetPoint> service = Robolectric.buildService(DownLoadNetPoint.class, started);
        service.create().startCommand(0, 1);
        // Markers appear only after the map reads the stored points, so the wait is on the marker
        // count and not on the service.
        TestApp.waitFor(() -> map(main).aMap.getMapScreenMarkers().size() == markers);
        return service;
    }

    /** Touches the map view where the marker is drawn; the panel's slide is let run to its end. */
    static void tap(MapFragment map, String title) {
        // Only markers on screen are searched; an off-screen or missing title ends in the
        // AssertionError below.
        for (Marker marker : map.aMap.getMapScreenMarkers()) {
            if (title.equals(marker.getTitle())) {
                // The marker's geographic position is projected to screen pixels. The down and up
                // touches both land 10 pixels above that point, at the same time, so they form a
                // tap.
                Point p = map.aMap.getProjection().toScreenLocation(marker.getPosition());
                long now = SystemClock.uptimeMillis();
                map.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 10, 0));
                map.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y - 10, 0));
                // DragPanelHelper reposts its scroll until the clock passes the animation's end.
                ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
                // Idling now runs every reposted scroll step, because the clock is already past
                // the animation's end.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no marker " + title);
    }

    private ChooseAddressActivity openCityChoice(MainActivity main) {
        // Clicking the city label must start the chooser for MapFragment.REQUEST_CITY. The chooser
        // is built from that same intent and idled so its lists fill before they are read.
        main.findViewById(R.id.txt_Address).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MapFragment.REQUEST_CITY, started.requestCode);
        ChooseAddressActivity choose = Robolectric.buildActivity(ChooseAddressActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return choose;
    }

    private static void returnResult(MainActivity main, ChooseAddressActivity choose) {
        // The chooser must have finished itself before its result is passed back.
        assertTrue(choose.isFinishing());
        shadowOf(main).receiveResult(new Intent(main, ChooseAddressActivity.class),
                shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    /**
     * Enabled rows are cities and disabled rows are letter headers. Each row view is made anew,
     * and its text is matched exactly.
     */
    private static int cityRow(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (list.getAdapter().isEnabled(i) && name.equals(((TextView) row).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no city " + name);
    }

    /** Index of the letter among the letter rows of the city list. */
    private static int letterRow(ListView list, String letter) {
        int n = 0;
        for (int i = 0; i < list.getCount(); i++) {
            if (!list.getAdapter().isEnabled(i)) {
                if (letter.equals(((TextView) list.getAdapter().getView(i, null, list)).getText().toString())) {
                    return n;
                }
                n++;
            }
        }
        throw new AssertionError("no letter " + letter);
    }

    private static List<String> carIds(ListView cars) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < cars.getAdapter().getCount(); i++) {
            ids.add(((EVCInfoEntity) cars.getAdapter().getItem(i)).getEVCID());
        }
        return ids;
    }

    /**
     * BatteryLife is sent as a JSON string, while Power and TaxInPrice are numbers. The start
     * price and the per-km price are zero and CollectionState is "0".
     */
    private static String car(String id, String brand, String batteryLife, int power, double price) {
        return "{\"EVCID\":\"" + id + "\",\"EVCBNAME\":\"" + brand + "\",\"BatteryLife\":\"" + batteryLife
                + "\",\"Power\":" + power + ",\"TaxInPrice\":" + price + ",\"StartPrice\":0,\"PricePreKM\":0,\"CollectionState\":\"0\"}";
    }

    /**
     * Every built point has the same coordinates and uses its id as its name; only the id, area
     * code and opState vary.
     */
    private static RentalLocationListEntity point(String id, String areaCode, String opState) {
        RentalLocationListEntity point = new RentalLocationListEntity();
        point.setRLID(id);
        point.setRLName(id);
        point.setAreaCode(areaCode);
        point.setOpState(opState);
        point.setLatitude_AMap("32.3");
        point.setLongitude_AMap("118.3");
        return point;
    }

    private static List<String> ids(List<RentalLocationListEntity> points) {
        List<String> ids = new ArrayList<>();
        for (RentalLocationListEntity point : points) {
            ids.add(point.getRLID());
        }
        return ids;
    }

    /**
     * Returns null when the code is absent. assertNotNull reports that directly, while getName
     * would throw a NullPointerException.
     */
    private static CityCenterNew find(List<CityCenterNew> rows, String code) {
        for (CityCenterNew row : rows) {
            if (code.equals(row.getCode())) {
                return row;
            }
        }
        return null;
    }
}
