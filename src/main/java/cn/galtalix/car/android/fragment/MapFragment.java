package cn.galtalix.car.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mingruiyun.car.chuxing.R;

import com.amap.api.maps.TextureMapView;

/**
 * 首页地图：显示地图与定位。
 */
public class MapFragment extends BaseMapFragMent {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_map, container, false);
        mapView = (TextureMapView) rootView.findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        addressView = (TextView) rootView.findViewById(R.id.txt_Address);
        initMap();
        return rootView;
    }

    public void onClickListener(View view) {
    }

    public void requestLocation() {
        startLocating();
    }

    public void onLogin(boolean refresh) {
    }

    public void refreshLoginState(boolean refresh) {
    }

    public void onLogout() {
    }

    public void refreshNetPoints() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
