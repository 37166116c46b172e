/*
 * Base for fragments that show an AMap TextureMapView, feed it the device location and keep the
 * last fix in shared globals. A subclass assigns mapView and rootView and then calls initMap.
 * initMap starts a LocationHelper with this fragment as callback and, on first use, takes the map,
 * moves it to the position saved in preferences and registers this fragment as the map's
 * LocationSource. AMap then hands a listener to activate, and onLocationSuccess forwards fixes to
 * it while also storing them in AppGlobals. The lifecycle overrides pass each event on to mapView.
 */
package cn.galtalix.car.android.fragment;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.MockLocation;
import cn.galtalix.car.android.utils.PrefsProvider;
import cn.galtalix.car.android.utils.location.LocationCallback;
import cn.galtalix.car.android.utils.location.LocationHelper;
import cn.galtalix.car.android.view.ScaleControlsView;
import cn.mingruiyun.car.chuxing.R;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class BaseMapFragMent extends BaseFragment implements LocationCallback, LocationSource {


    public TextureMapView mapView;


    public AMap aMap;

    public boolean followUser = false;


    public MarkerOptions pinMarkerOptions;

    public MarkerOptions centerMarkerOptions;

    /**
     * A new helper is created by every startLocating call. onPause stops it, so initMap or
     * startLocating must have run before the first pause.
     */
    public LocationHelper locationRequester;



    /**
     * The listener the map passed to activate; it stays null until setupMyLocation registers this
     * fragment and AMap calls activate.
     */
    private OnLocationChangedListener locationChangedListener;


    private ScaleControlsView scaleControlsView;


    public List<Marker> userMarkers = new ArrayList<>();

    public List<Marker> cityMarkers = new ArrayList<>();

    public boolean locating = false;

    public float defaultZoom = 12;

    private int mapMode = 0;




    public TextView addressView;


    public void initMap() {

        // Locating restarts on every call, but the map setup below runs only once, because aMap is
        // set the first time through.
        startLocating();
        if (aMap == null) {
            aMap = mapView.getMap();

            //恢复上次的位置
            restoreLastLocation();
            setupMyLocation();
        }
    }


    public void startLocating() {
        locationRequester = new LocationHelper(getActivity(), this);
        locationRequester.startLocation(false, 3000);
    }


    private void setupMyLocation() {
        View marker = getActivity().getLayoutInflater().inflate(R.layout.map_netpoint_mylocation, null);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // An alpha of 0 makes the outline and fill of the accuracy circle fully transparent, so
        // only the custom icon shows.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(marker));//设置小蓝点的图标
        aMap.setMyLocationStyle(myLocationStyle);
        // Registering this fragment makes AMap call activate with the listener that
        // onLocationSuccess later feeds.
        aMap.setLocationSource(this);

        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);

        aMap.getUiSettings().setScaleControlsEnabled(false);


        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * Must be assigned by the subclass before initMap, because restoreLastLocation looks up
     * txt_Address inside it when saved values exist.
     */
    View rootView;


    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        if (addressView != null) {
            // The fix reaches the map's location dot only when addressView is set and its text
            // equals the fix's city; the shared fields below are updated in every case.
            if (addressView.getText().toString().equals(aMapLocation.getCity())) {
                if (locationChangedListener != null) {
                    locationChangedListener.onLocationChanged(aMapLocation);
                }
            }
        }

        // The map listener above has already received the fix before
        // MockLocation.applyMockLocation is called on it.
        MockLocation.applyMockLocation(aMapLocation);
        AppGlobals.lastLocation = aMapLocation;
        AppGlobals.latitude = aMapLocation.getLatitude();
        AppGlobals.longitude = aMapLocation.getLongitude();
        updateScale();
    }

    @Override
    public void onLocationFailed(AMapLocation aMapLocation) {

    }

    @Override
    public void onLocationError(String msg) {
    }


    /**
     * Does nothing until scaleControlsView has been set; once it is, the view gets the map's
     * current scale per pixel.
     */
    void updateScale() {
        if (scaleControlsView != null) {
            scaleControlsView.setScalePerPixel(aMap.getScalePerPixel());
        }
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.locationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        // mapView must be assigned before the fragment resumes; only onSaveInstanceState allows a
        // null mapView.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        locationRequester.stopLocation();

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }


    /**
     * 恢复上次关闭app时的定位的位置
     */
    private void restoreLastLocation() {
        SharedPreferences preferences = PrefsProvider.getDefaultPrefs(getActivity());

        String lastLat = preferences.getString("AMapLat", "");

        String lastLng = preferences.getString("AMapLng", "");

        String lastCity = preferences.getString("NowLocation", "");

        Log.i("TAP", "Lat: " + lastLat + "Lng: " + lastLng + "lastCity: " + lastCity);
        // All three saved values must be non-empty. The coordinates are parsed with
        // Double.parseDouble, which throws NumberFormatException on non-numeric text. For example,
        // AMapLat "31.2" and AMapLng "121.5" move the camera to (31.2, 121.5) at defaultZoom 12.
        if (!TextUtils.isEmpty(lastLat) && !TextUtils.isEmpty(lastLng) && !TextUtils.isEmpty(lastCity)) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(lastLat), Double.parseDouble(lastLng)), defaultZoom));
            Log.i("TAP","地图移动到上次定位的地方:  "+lastLat+","+lastLng);
            ((TextView) this.rootView.findViewById(R.id.txt_Address)).setText(lastCity);
        }

    }
}
