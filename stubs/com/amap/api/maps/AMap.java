// stand-in (map renderer not rebuilt): the map of a map view; keeps camera, markers, my-location and listeners in memory.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;
    /** Earth's equator in metres (Web Mercator sphere). */
    private static final double EQUATOR = 2 * Math.PI * 6378137;
    /** Tap area of a marker that has no icon, in pixels. */
    private static final int DEFAULT_ICON_SIZE = 40;

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    /** Until the app moves it, the camera looks at Beijing. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.904030, 116.407526), 10, 0, 0);
    private OnMarkerClickListener markerClickListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
        }
    };

    /** Made by the map view that shows it. */
    public AMap(View view) {
        this.view = view;
    }

    public interface OnMarkerClickListener {
        /** Returns true when the app has handled the click. */
        boolean onMarkerClick(Marker marker);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The style is ignored here, while in AMap it sets how the my-location layer is drawn.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (myLocationEnabled && source != null) {
            source.activate(myLocationListener);
        }
    }

    /** Turns the my-location layer on or off; the location source is activated while it is on. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.applyTo(camera);
        camera = new CameraPosition(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)), next.tilt, next.bearing);
    }

    /** Nothing is drawn, so the camera goes to its end position at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Metres one pixel covers at the camera's centre. */
    public float getScalePerPixel() {
        return (float) (EQUATOR * Math.cos(Math.toRadians(camera.target.latitude)) / Projection.worldSize(camera.zoom));
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /** All markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // This returns every marker, while AMap returns only the markers inside the visible screen
        // area.
        return new ArrayList<>(markers);
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** A tap at view pixel (x, y): the topmost marker whose icon covers it is clicked. */
    boolean tap(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.getPosition() == null) {
                continue;
            }
            Point point = projection.toScreenLocation(marker.getPosition());
            BitmapDescriptor icon = marker.getIcon();
            int width = icon != null ? icon.getWidth() : DEFAULT_ICON_SIZE;
            int height = icon != null ? icon.getHeight() : DEFAULT_ICON_SIZE;
            float left = point.x - marker.getAnchorU() * width;
            float top = point.y - marker.getAnchorV() * height;
            if (x >= left && x <= left + width && y >= top && y <= top + height) {
                if (markerClickListener != null) {
                    // The return value is ignored here, while in AMap a false result lets the
                    // map's own click handling run.
                    markerClickListener.onMarkerClick(marker);
                }
                return true;
            }
        }
        return false;
    }
}
