/*
 * Runs the home map. It draws a marker for each rental location in the current city that matches
 * the search keyword, with the vehicle count as its label. Tapping a marker opens the location in
 * MainActivity's drag panel. AppGlobals is shared with the rest of the app: selectedArea and
 * selectedCity pick the city, and searchKeyword filters the points, so every redraw goes through
 * showNetPoints reading them. It also handles locating, city choice (returned through
 * MainActivity), search history in default preferences, and a bar for a running order that is
 * refreshed on resume and on login changes.
 */
package cn.galtalix.car.android.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.galtalix.car.android.activity.ChooseAddressActivity;
import cn.galtalix.car.android.activity.MainActivity;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.config.AppConfig;
import cn.galtalix.car.android.entity.DefaultCityEntity;
import cn.galtalix.car.android.entity.EVCInfoEntity;
import cn.galtalix.car.android.entity.OrderEntity;
import cn.galtalix.car.android.entity.RentalLocationInfo;
import cn.galtalix.car.android.entity.RentalLocationListEntity;
import cn.galtalix.car.android.order.OrderManager;
import cn.galtalix.car.android.service.DownLoadNetPoint;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.DialogUtils;
import cn.galtalix.car.android.utils.DragPanelHelper;
import cn.galtalix.car.android.utils.PrefsProvider;
import cn.galtalix.car.android.utils.UserSession;
import cn.galtalix.car.android.utils.qrcode.CaptureActivity;
import cn.mingruiyun.car.chuxing.R;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页地图：网点标记、定位、城市选择、网点搜索和进行中订单的提示。
 */
public class MapFragment extends BaseMapFragMent implements AMap.OnMarkerClickListener, DragPanelHelper.DragPanelListener {
    /** 选择城市的请求码，结果经 MainActivity.onActivityResult 转来 */
    public static final int REQUEST_CITY = 120;
    /** 搜索记录最多保留的条数 */
    private static final int HISTORY_SIZE = 10;

    /**
     * searchText shows the active keyword on the search bar. searchEdit is the input in the
     * expandable panel.
     */
    private TextView searchText;
    private View deleteView, runningOrderView, searchPanel;
    private EditText searchEdit;
    private ArrayAdapter<String> historyAdapter;

    /** 网点下载结束后重画网点 */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isAdded()) {
                showNetPoints();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView, mapView and addressView are inherited fields. mapView.onCreate must receive
        // the saved state before the map is used.
        rootView = inflater.inflate(R.layout.fragment_map, container, false);
        mapView = (TextureMapView) rootView.findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        addressView = (TextView) rootView.findViewById(R.id.txt_Address);
        searchText = (TextView) rootView.findViewById(R.id.txt_search);
        deleteView = rootView.findViewById(R.id.img_detele);
        runningOrderView = rootView.findViewById(R.id.tv_running_order);
        initSearchPanel();

        // 首次打开时以渠道的默认城市为当前城市
        SharedPreferences prefs = PrefsProvider.getDefaultPrefs(getActivity());
        if (TextUtils.isEmpty(prefs.getString("NowLocation", ""))) {
            DefaultCityEntity city = AppConfig.getDefaultCity(getActivity());
            prefs.edit().putString("NowLocation", city.getCityName()).putString("CityCode", city.getCityCode()).apply();
        }
        // initMap runs before any aMap call below.
        initMap();
        if (!TextUtils.isEmpty(AppGlobals.selectedCity)) {
            addressView.setText(AppGlobals.selectedCity);
        }
        aMap.setMyLocationEnabled(true);
        aMap.setOnMarkerClickListener(this);
        ((MainActivity) getActivity()).mainPopup.setListener(this);

        IntentFilter filter = new IntentFilter(DownLoadNetPoint.ACTION_DOWNLOADED);
        getActivity().registerReceiver(downloadReceiver, filter);
        // Draws from local data at once, and the receiver redraws once a download finishes.
        showNetPoints();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(downloadReceiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queried on every resume, so the bar reflects orders started or ended on other
        // screens.
        refreshRunningOrder();
    }

    /**
     * 当前城市编码：用户选过的城市，否则上次保存的城市
     */
    private String getCityCode() {
        // A city chosen this session wins. Otherwise the saved CityCode is used, which may be the
        // default city written in onCreateView.
        if (!TextUtils.isEmpty(AppGlobals.selectedArea)) {
            return AppGlobals.selectedArea;
        }
        return PrefsProvider.getDefaultPrefs(getActivity()).getString("CityCode", "");
    }

    /**
     * 按当前城市和搜索词重画网点标记，返回标记数
     */
    private int showNetPoints() {
        List<RentalLocationListEntity> points = AppGlobals.queryRentalPoints(getActivity(), getCityCode());
        // Removes all previous markers, so each redraw replaces rather than stacks them.
        aMap.clear();
        String keyword = AppGlobals.searchKeyword;
        int count = 0;
        for (RentalLocationListEntity point : points) {
            // With a keyword set, a point is kept if its name or its address contains it as a
            // case-sensitive substring. An empty keyword keeps every point.
            if (!TextUtils.isEmpty(keyword) && !contains(point.getRLName(), keyword)
                    && !contains(point.getRLAddress(), keyword)) {
                continue;
            }
            LatLng position;
            // Double.parseDouble throws on null or malformed text, and such a point is skipped
            // rather than aborting the whole redraw.
            try {
                position = new LatLng(Double.parseDouble(point.getLatitude_AMap()),
                        Double.parseDouble(point.getLongitude_AMap()));
            } catch (RuntimeException e) {
                continue;
            }
            // 本地库只存品牌 JSON 文本，面板要用品牌对象
            if (point.initCarBrandEntity() == null) {
                point.setCarBrandEntity(new RentalLocationInfo());
            }
            // The marker view is inflated without a parent and rendered into a bitmap by fromView.
            TextView icon = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.map_netpoint_marker, null);
            icon.setText(String.valueOf(point.getEVCNumber()));
            Marker marker = aMap.addMarker(new MarkerOptions().position(position).title(point.getRLName())
                    .icon(BitmapDescriptorFactory.fromView(icon)));
            // The entity is stored on the marker so onMarkerClick can retrieve it.
            marker.setObject(point);
            count++;
        }
        // search uses this count to choose between a "none found" toast and moving the camera.
        return count;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }

    /**
     * 点击网点标记：在主页面的面板中显示网点和它的车辆
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers without a rental location object are ignored, but the click is still consumed.
        if (marker.getObject() instanceof RentalLocationListEntity) {
            DragPanelHelper panel = ((MainActivity) getActivity()).mainPopup;
            // The vehicle list starts empty and only the location is passed in.
            panel.showNetPoints(new ArrayList<EVCInfoEntity>(), (RentalLocationListEntity) marker.getObject());
            panel.moveToMiddle();
        }
        // Returning true consumes the click, so AMap's default marker handling is skipped.
        return true;
    }

    @Override
    public void onNetPointsShown(RentalLocationListEntity entity) {
    }

    /**
     * 面板收起到底部：地图无需处理
     */
    @Override
    public void onCollapsed() {
    }

    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.txt_Address:
                // Started from the activity, so the result goes to MainActivity, which forwards it
                // to onActivityResult here.
                getActivity().startActivityForResult(new Intent(getActivity(), ChooseAddressActivity.class), REQUEST_CITY);
                break;
            case R.id.tv_running_order:
                // 主页面标识让订单管理直接打开等待用车或用车中的界面
                OrderManager.getInstance(getActivity().getApplicationContext())
                        .refreshOrderStatus(getActivity(), MainActivity.class.getSimpleName());
                break;
            case R.id.ll_search:
                // The search bar toggles the panel open or closed.
                showSearchPanel(searchPanel.getVisibility() != View.VISIBLE);
                break;
            case R.id.btn_location:
                // The flag makes onLocationSuccess move the camera once for this request.
                locating = true;
                requestLocation();
                break;
            case R.id.img_detele:
                // The delete icon runs an empty search, which clears the filter and shows all
                // points.
                search("");
                break;
            case R.id.btn_scan: // 扫码用车
                // Without camera permission nothing is started, and the user must tap again.
                if (checkCameraPermission()) {
                    startActivity(new Intent(getActivity(), CaptureActivity.class).putExtra("calling", 1));
                }
                break;
            default:
                break;
        }
    }

    private void initSearchPanel() {
        searchPanel = rootView.findViewById(R.id.ll_search_panel);
        searchEdit = (EditText) rootView.findViewById(R.id.et_search);
        // A growable ArrayList backs the adapter so that clear and addAll in showSearchPanel work.
        historyAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView historyList = (ListView) rootView.findViewById(R.id.lv_search_history);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(historyAdapter.getItem(position));
            }
        });
        rootView.findViewById(R.id.tv_search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchEdit.getText().toString());
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search. Other actions are left to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    private void showSearchPanel(boolean show) {
        if (show) {
            // History is reloaded from preferences on every open, so entries saved by search
            // appear next time.
            historyAdapter.clear();
            historyAdapter.addAll(loadHistory());
            searchEdit.setText(AppGlobals.searchKeyword);
        } else {
            // Closing the panel also hides the soft keyboard.
            AppGlobals.hideKeyboard(searchEdit);
        }
        searchPanel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 搜索记录：默认偏好中的 history_search（JSON 数组，新的在前），退出登录时保留
     */
    private List<String> loadHistory() {
        String json = PrefsProvider.getDefaultPrefs(getActivity()).getString("history_search", "");
        List<String> history = null;
        try {
            // Gson returns null for the empty default and throws on malformed text. Both cases end
            // in an empty list.
            history = new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return history == null ? new ArrayList<String>() : history;
    }

    /**
     * 按名称或地址搜索网点；空词清除搜索，显示全部网点
     */
    private void search(String keyword) {
        // Trimming means a search of only spaces counts as empty and clears the filter.
        keyword = keyword.trim();
        // The keyword is stored globally before showNetPoints, which reads it there.
        AppGlobals.searchKeyword = keyword;
        showSearchPanel(false);
        searchText.setText(keyword);
        deleteView.setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
        // The points are redrawn even for an empty keyword. Only history and camera movement are
        // skipped.
        int found = showNetPoints();
        if (keyword.isEmpty()) {
            return;
        }
        List<String> history = loadHistory();
        // Moves a repeated keyword to the front. For example, history [A, B, C] and a search for B
        // gives [B, A, C].
        history.remove(keyword);
        history.add(0, keyword);
        // Keeps the newest HISTORY_SIZE entries. An eleventh entry pushes out the oldest one at
        // the end.
        while (history.size() > HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        PrefsProvider.getDefaultPrefs(getActivity()).edit().putString("history_search", new Gson().toJson(history)).apply();
        if (found == 0) {
            new DialogUtils().showShortToast(getActivity(), getString(R.string.map_search_none));
        } else {
            // Centers on the first marker AMap reports on screen, at the default zoom.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(aMap.getMapScreenMarkers().get(0).getPosition(), defaultZoom));
        }
    }

    /**
     * 已登录时查询进行中的订单，有则显示提示条
     */
    private void refreshRunningOrder() {
        // When logged out, the bar is hidden without any request.
        if (new UserSession(getActivity()).isLogin()) {
            CarApi.getRunningOrder(getActivity(), this);
        } else {
            runningOrderView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onSuccess(Object tag, Object data) {
        // Tag 10 is handled as the running-order reply. Replies arriving after detach are ignored.
        if ((int) tag == 10 && isAdded()) {
            OrderEntity order = (OrderEntity) data;
            // An order counts as running only if it exists and has a non-empty OrderID.
            boolean running = order != null && !TextUtils.isEmpty(order.getOrderID());
            runningOrderView.setVisibility(running ? View.VISIBLE : View.GONE);
        }
        return false;
    }

    @Override
    public boolean onError(Object tag, String errorCode, String msg) {
        // Once detached, errors return false and never reach the base handler.
        return isAdded() && super.onError(tag, errorCode, msg);
    }

    /**
     * 重新定位；定位按钮要求定位成功后地图移到当前位置
     */
    public void requestLocation() {
        // Stops any location request already under way before starting a new one.
        if (locationRequester != null) {
            locationRequester.stopLocation();
        }
        startLocating();
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        // The base class handles the location first. The camera moves only if the locate button
        // set the flag.
        super.onLocationSuccess(aMapLocation);
        if (locating) {
            locating = false;
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), defaultZoom));
        }
    }

    public void onLogin(boolean refresh) {
        refreshLoginState(refresh);
    }

    /**
     * 登录状态变化后刷新订单提示，refresh 为 true 时重画网点（专属网点随登录状态显示）
     */
    public void refreshLoginState(boolean refresh) {
        // Always refreshes the order bar. Markers are redrawn only when refresh is true.
        refreshRunningOrder();
        if (refresh) {
            showNetPoints();
        }
    }

    public void onLogout() {
        // Hides the bar directly, since a logged-out user has no order to query.
        runningOrderView.setVisibility(View.GONE);
        showNetPoints();
    }

    public void refreshNetPoints() {
        showNetPoints();
    }

    /**
     * 6：充值、订单或还车之后刷新网点和订单提示（data 为 null）；REQUEST_CITY：移到选中的城市
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Redraws markers and re-queries the running order, which needs no data from the result.
        if (requestCode == 6) {
            showNetPoints();
            refreshRunningOrder();
        } else if (requestCode == REQUEST_CITY) {
            // The label comes from AppGlobals.selectedCity, which the city page is expected to
            // have set already.
            addressView.setText(AppGlobals.selectedCity);
            // Moves the camera and saves the coordinates only when the result includes "Lat".
            // Otherwise only the label and markers update.
            if (data != null && data.hasExtra("Lat")) {
                double lat = data.getDoubleExtra("Lat", 0);
                double lng = data.getDoubleExtra("Lng", 0);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), defaultZoom));
                // Saved as strings under AMapLat and AMapLng.
                PrefsProvider.getDefaultPrefs(getActivity()).edit().putString("AMapLat", String.valueOf(lat))
                        .putString("AMapLng", String.valueOf(lng)).apply();
            }
            // Redraws the markers for the new city, which getCityCode reads from
            // AppGlobals.selectedArea.
            showNetPoints();
        }
    }
}
