/*
 * Shows one car on a map: the licence and address description come from the "CarInfo" JSON extra,
 * the marker position from separate "Latitude" and "Longitude" string extras. The raw JSON is kept
 * and forwarded unchanged to MapNavigationActivity when navigation is tapped. The TextureMapView
 * needs the activity's lifecycle events, so each lifecycle override forwards to it.
 */
package cn.galtalix.car.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.galtalix.car.android.entity.EVCInfoEntity;
import cn.galtalix.car.android.view.ActionBarView;
import cn.mingruiyun.car.chuxing.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;

/**
 * 车辆位置页：地图上标出车辆（CarInfo、Latitude、Longitude），可导航到车辆。
 */
public class CarLocationActivity extends BaseActivity {
    private TextureMapView mapView;
    private String carInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_location);
        ((ActionBarView) findViewById(R.id.action_bar)).setTextViewText(R.string.car_location_title);
        mapView = (TextureMapView) findViewById(R.id.map_view);
        // The map view gets the saved state here, before getMap is called below.
        mapView.onCreate(savedInstanceState);

        carInfo = getIntent().getStringExtra("CarInfo");
        EVCInfoEntity car = new Gson().fromJson(carInfo, EVCInfoEntity.class);
        // Without car data the marker gets an empty title and the address text keeps its layout
        // value.
        String title = car == null ? "" : car.getEVCLicense();
        if (car != null) {
            ((TextView) findViewById(R.id.txt_car_address)).setText(title + "\n" + car.getAddressDescription());
        }
        try {
            // A missing extra makes parseDouble throw NullPointerException and a non-numeric one
            // NumberFormatException; the catch below takes both.
            LatLng position = new LatLng(Double.parseDouble(getIntent().getStringExtra("Latitude")),
                    Double.parseDouble(getIntent().getStringExtra("Longitude")));
            AMap aMap = mapView.getMap();
            aMap.addMarker(new MarkerOptions().position(position).title(title));
            // Moves the camera at once, without animation, to the marker at zoom 16.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16));
        } catch (RuntimeException e) {
            // 没有坐标时只显示地图
            e.printStackTrace();
        }
    }

    public void onClickListener(View view) {
        if (view.getId() == R.id.btn_navigate) {
            Intent intent = new Intent(this, MapNavigationActivity.class);
            intent.putExtra("CarInfo", carInfo);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
