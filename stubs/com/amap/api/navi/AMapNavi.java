// stand-in (navigation engine not rebuilt): calculates a straight-line route and reports navigation through its listeners on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

public class AMapNavi {
    /** onCalculateRouteFailure code: start or end point missing or invalid. */
    public static final int ERROR_INVALID_POINTS = 3;
    /** Assumed driving speed, metres per second (40 km/h). */
    private static final float SPEED = 40 / 3.6f;
    /** GPS navigation ends within this many metres of the end point. */
    private static final float ARRIVAL_RADIUS = 50;

    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private AMapNaviPath path;
    private LocationListener gpsListener;
    private final Runnable emulatorArrival = new Runnable() {
        @Override
        public void run() {
            report(listener -> {
                listener.onArriveDestination();
                listener.onEndEmulatorNavi();
            });
        }
    };

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    /** The listener then receives onInitNaviSuccess. */
    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        handler.post(() -> {
            if (listeners.contains(listener)) {
                listener.onInitNaviSuccess();
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Route from the first start point through the way points to the first end point, in straight
     * lines. A missing point, (0, 0) or a point out of range reports onCalculateRouteFailure and returns false.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        NaviLatLng start = from == null || from.isEmpty() ? null : from.get(0);
        NaviLatLng end = to == null || to.isEmpty() ? null : to.get(0);
        if (!isValid(start) || !isValid(end)) {
            path = null;
            report(listener -> listener.onCalculateRouteFailure(ERROR_INVALID_POINTS));
            return false;
        }
        List<NaviLatLng> points = new ArrayList<>();
        points.add(start);
        if (wayPoints != null) {
            for (NaviLatLng point : wayPoints) {
                if (isValid(point)) {
                    points.add(point);
                }
            }
        }
        points.add(end);
        double length = 0;
        for (int i = 1; i < points.size(); i++) {
            length += distance(points.get(i - 1), points.get(i));
        }
        path = new AMapNaviPath(points, (int) Math.round(length), (int) Math.round(length / SPEED));
        report(AMapNaviListener::onCalculateRouteSuccess);
        return true;
    }

    /** The last route calculated, or null. */
    public AMapNaviPath getNaviPath() {
        return path;
    }

    /**
     * Starts navigating the calculated route: reports onStartNavi and the opening text. EMULATOR arrives
     * after the route's time; GPS follows the GPS provider's fixes until one is near the end point.
     */
    public boolean startNavi(int naviType) {
        if (path == null) {
            return false;
        }
        stopNavi();
        // Only the opening text below is ever spoken in this stub. The real engine keeps giving
        // turn-by-turn guidance and recalculates when the driver leaves the route.
        if (naviType == NaviType.GPS) {
            boolean gpsOn = startGps();
            report(listener -> listener.onGpsOpenStatus(gpsOn));
        }
        String text = "开始导航，全程" + formatLength(path.getAllLength()) + "，预计" + Math.max(1, Math.round(path.getAllTime() / 60f)) + "分钟";
        report(listener -> {
            listener.onStartNavi(naviType);
            listener.onGetNavigationText(naviType, text);
        });
        // In this stub, EMULATOR only waits out the route's time and then reports arrival, with no
        // onLocationChange or guidance along the way. The real simulated drive moves along the
        // route and reports both.
        if (naviType == NaviType.EMULATOR) {
            handler.postDelayed(emulatorArrival, path.getAllTime() * 1000L);
        }
        return true;
    }

    public void stopNavi() {
        handler.removeCallbacks(emulatorArrival);
        if (gpsListener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gpsListener);
            gpsListener = null;
        }
    }

    public void destroy() {
        stopNavi();
        listeners.clear();
        path = null;
        synchronized (AMapNavi.class) {
            instance = null;
        }
    }

    private boolean startGps() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        NaviLatLng end = path.getEndPoint();
        LocationListener gps = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                NaviLatLng coord = new NaviLatLng(location.getLatitude(), location.getLongitude());
                AMapNaviLocation naviLocation = new AMapNaviLocation(coord, location.getSpeed(), location.getTime());
                boolean arrived = distance(coord, end) <= ARRIVAL_RADIUS;
                if (arrived) {
                    stopNavi();
                }
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onLocationChange(naviLocation);
                    if (arrived) {
                        listener.onArriveDestination();
                    }
                }
            }
        };
        try {
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return false;
            }
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, gps, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            return false;
        }
        gpsListener = gps;
        return true;
    }

    private void report(Consumer<AMapNaviListener> call) {
        handler.post(() -> {
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                call.accept(listener);
            }
        });
    }

    private static boolean isValid(NaviLatLng point) {
        return point != null && Math.abs(point.getLatitude()) <= 90 && Math.abs(point.getLongitude()) <= 180
                && !(point.getLatitude() == 0 && point.getLongitude() == 0);
    }

    private static float distance(NaviLatLng a, NaviLatLng b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()), new LatLng(b.getLatitude(), b.getLongitude()));
    }

    private static String formatLength(int metres) {
        return metres < 1000 ? metres + "米" : String.format(Locale.CHINA, "%.1f公里", metres / 1000f);
    }
}
