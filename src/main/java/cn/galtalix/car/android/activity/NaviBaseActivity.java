/*
 * Provides the shared navigation lifecycle for driving-navigation screens built on the AMap
 * navigation SDK. onCreate registers both this activity and VoiceNavigator as listeners on the
 * AMapNavi instance. When the SDK reports that initialization succeeded, a route from startPoint
 * to endPoint is calculated, and a successful calculation starts GPS navigation. Activity
 * lifecycle calls are forwarded to naviView whenever a subclass has set it. onDestroy stops
 * navigation and detaches both listeners. Callbacks with empty bodies implement the two interfaces
 * without acting.
 */
package cn.galtalix.car.android.activity;

import android.os.Bundle;

import cn.galtalix.car.android.utils.VoiceNavigator;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviStaticInfo;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.NaviStaticInfo;
import com.autonavi.tbt.TrafficFacilityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航页基类：导航就绪后按 startPoint、endPoint 计算驾车路线，成功后开始导航；
 * VoiceNavigator 同为导航监听，播报导航文字。
 * 子类在 super.onCreate 之后设置 naviView、startPoint、endPoint。
 */
public class NaviBaseActivity extends BaseActivity implements AMapNaviListener, AMapNaviViewListener {

    /**
     * Set by subclasses. Every lifecycle forward checks it for null, so a screen without a map
     * view still works.
     */
    protected AMapNaviView naviView;
    /**
     * Both points must be set before the SDK reports initialization success, because
     * onInitNaviSuccess reads them then.
     */
    protected NaviLatLng startPoint;
    protected NaviLatLng endPoint;
    /**
     * Obtained through getInstance with the application context. The listeners added here are
     * removed in onDestroy so the instance stops calling back into a finished activity.
     */
    protected AMapNavi aMapNavi;
    private VoiceNavigator voiceNavigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        voiceNavigator = VoiceNavigator.getInstance(getApplicationContext());
        voiceNavigator.initSynthesizer();
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        aMapNavi.addAMapNaviListener(this);
        // Spoken text is handled by VoiceNavigator, which listens on its own, so this activity's
        // onGetNavigationText stays empty.
        aMapNavi.addAMapNaviListener(voiceNavigator);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (naviView != null) {
            naviView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (naviView != null) {
            naviView.onPause();
        }
        // Speech stops whenever the screen leaves the foreground, even though navigation itself
        // keeps running until onDestroy.
        voiceNavigator.stopSpeaking();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (naviView != null) {
            naviView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (naviView != null) {
            naviView.onDestroy();
        }
        // Navigation is stopped before the listeners are removed. The voice helper is released
        // last, once it can no longer receive callbacks.
        aMapNavi.stopNavi();
        aMapNavi.removeAMapNaviListener(this);
        aMapNavi.removeAMapNaviListener(voiceNavigator);
        voiceNavigator.release();
    }

    @Override
    public void onInitNaviSuccess() {
        // The SDK takes lists of points. Here a single start and a single end are passed, with
        // null for waypoints.
        List<NaviLatLng> from = new ArrayList<>();
        from.add(startPoint);
        List<NaviLatLng> to = new ArrayList<>();
        to.add(endPoint);
        aMapNavi.calculateDriveRoute(from, to, null, 0);
    }

    @Override
    public void onCalculateRouteSuccess() {
        // A successful route calculation starts navigation in GPS mode.
        aMapNavi.startNavi(NaviType.GPS);
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        // The error code is not shown. The user sees a generic toast and the screen stays open.
        showToast("路线规划失败");
    }

    @Override
    public void onNaviCancel() {
        // Cancelling navigation closes the screen.
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onStartNavi(int naviType) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onArriveDestination(NaviStaticInfo info) {
    }

    @Override
    public void onArriveDestination(AMapNaviStaticInfo info) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int index) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo info) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo info) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
    }

    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] routeIds) {
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
    }

    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onNaviMapMode(int mode) {
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }

    @Override
    public void onLockMap(boolean locked) {
    }

    @Override
    public void onNaviViewLoaded() {
    }
}
