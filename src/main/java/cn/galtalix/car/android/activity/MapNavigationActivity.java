/*
 * Opens a turn-by-turn navigation screen for a car or a coordinate. The destination comes from a
 * JSON "CarInfo" extra parsed with Gson, or else from "Lat"/"Lng" double extras that default to 0.
 * The start is the latest position in AppGlobals. The inherited startPoint, endPoint and naviView
 * fields are set here, and the AMap view gets onCreate plus this activity as its listener.
 */
package cn.galtalix.car.android.activity;

import android.os.Bundle;
import android.view.View;

import cn.galtalix.car.android.entity.EVCInfoEntity;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.view.ActionBarView;
import cn.mingruiyun.car.chuxing.R;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.Gson;

/**
 * 车辆导航
 */
public class MapNavigationActivity extends NaviBaseActivity implements AMapNaviListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_navigation);
        ActionBarView titleBar = (ActionBarView) findViewById(R.id.action_bar);
        titleBar.setTextViewText(R.string.map_navigation);

        // 获取目的地坐标点
        String carString = getIntent().getStringExtra("CarInfo");
        // CarInfo takes priority. Its coordinate strings go through parseDouble, which throws on
        // null or non-numeric values.
        if (carString != null) {
            EVCInfoEntity carInfo = new Gson().fromJson(carString, EVCInfoEntity.class);
            Double latitude = Double.parseDouble(carInfo.getLatitude_AMap());
            Double longitude = Double.parseDouble(carInfo.getLongitude_AMap());
            endPoint = new NaviLatLng(latitude, longitude);
        } else {
            double latitude = getIntent().getDoubleExtra("Lat", 0);
            double longitude = getIntent().getDoubleExtra("Lng", 0);
            endPoint = new NaviLatLng(latitude, longitude);
        }
        // 获取当前坐标
        startPoint = new NaviLatLng(AppGlobals.latitude, AppGlobals.longitude);

        naviView = (AMapNaviView) findViewById(R.id.navi_view);
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);
        // The traffic bar is turned off in the navigation view.
        naviView.getViewOptions().setTrafficBarEnabled(false);
    }

    /**
     * Click handler that finishes the activity.
     */
    public void onBack(View v) {
        this.finish();
    }
}
