/*
 * Speaks AMap navigation prompts through an iFlytek SpeechSynthesizer, and acts both as the
 * navigation listener and as the synthesizer listener. A static instance is created lazily by
 * getInstance. initSynthesizer must run before speak or stopSpeaking. release destroys the
 * synthesizer and clears the instance, so the next getInstance builds a new one. The ready flag is
 * cleared when speech begins and set again on completion, so prompts that arrive while one is
 * playing are dropped, not queued.
 */
package cn.galtalix.car.android.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviStaticInfo;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.NaviStaticInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class VoiceNavigator implements AMapNaviListener,SynthesizerListener{
	private Context context;
	/**
	 * The Context passed on first creation is kept until release; later getInstance calls ignore
	 * their argument.
	 */
	public static VoiceNavigator instance;
	private SpeechSynthesizer synthesizer;
	/**
	 * Starts true so the first prompt can be spoken.
	 */
	boolean ready = true;
	/**
	 * 语音类型，只有local和cloud两种可选
	 */
	private String voiceType = "cloud";
	
	VoiceNavigator(Context context) {
		this.context = context;
	}
	
	public static VoiceNavigator getInstance(Context context) {
		if (instance == null) {
			instance = new VoiceNavigator(context);
		}
		return instance;
	}
	
	public void initSynthesizer() {
		synthesizer = 
                SpeechSynthesizer.createSynthesizer(context, initListener);
		// Parameters are set right after creation, and configureParams needs synthesizer to be
		// non-null.
		configureParams();
	}
	
	public void speak(String text) {
		Log.i("TAP", "进行语音播报isfinish： " + ready);
		// A prompt is spoken only when ready is true, so a prompt that arrives while another is
		// playing is lost.
		if(ready){
			synthesizer.startSpeaking(text, this);
			Log.i("TAP", "进行语音播报合成语音 :" + text);
		}
	}
	
	public void stopSpeaking(){
		synthesizer.stopSpeaking();
	}
	
	/**
	 * Lets callers allow speech again without waiting for onCompleted.
	 */
	public void enableSpeaking() {
		ready = true;
	}
	private void configureParams() {
		// 清空参数
		synthesizer.setParameter("params", null);
		// 根据语音类型设置参数
		if (voiceType.equals("cloud")) {
			// 设置语音合成引擎
			synthesizer.setParameter("engine_type",
					"cloud");
			// 设置发音人
			synthesizer.setParameter("voice_name","xiaoyan");
			// 设置合成语速
			synthesizer.setParameter("speed", "50");
			
			//语调 0-100
			synthesizer.setParameter("pitch", "50");
			
			//音量 0-100
			synthesizer.setParameter("volume", "50");
		} else {
			// 设置使用本地引擎
			synthesizer.setParameter("engine_type",
					"local");
			// 清空发音人
			synthesizer.setParameter("voice_name", "");

		}
		// 设置播放器音频流类型
		
		
		synthesizer.setParameter("stream_type", "3");
		// 设置播放合成音频时申请音频焦点
		synthesizer.setParameter("request_audio_focus", "true");
	}
	
	/**
	 * 初始化监听器
	 */
	private InitListener initListener = new InitListener() {

		// The init result code is ignored, so a failed initialisation is not reported here.
		@Override
		public void onInit(int code) {
		}
	};
	
	/**
	 * 合成回调监听
	 */
	

	public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
		Log.i("TAP", "语音onBufferProgress/arg0" + percent);
	}
	public void onCompleted(SpeechError error) {
		Log.i("TAP", "语音onCompleted/arg0" + error);
		// An error also sets ready to true, so a failed synthesis does not block later prompts.
		ready = true;
	}
	public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
		
	}
	public void onSpeakBegin() {
		// Clearing ready here makes speak ignore new text until onCompleted or enableSpeaking sets
		// it again.
		ready = false;
	}
	public void onSpeakPaused() {
		
	}
	public void onSpeakProgress(int arg0, int arg1, int arg2) {
		
	}
	public void onSpeakResumed() {
		
	}
	
	public void release() {
		// The null check lets release run even if initSynthesizer never ran.
		if(synthesizer != null){
			synthesizer.stopSpeaking();
			synthesizer.destroy();
		}
		// Clearing the static reference makes the next getInstance create a new object, which
		// needs initSynthesizer again.
		instance = null;
	}

	@Override
	public void onArriveDestination() {
		// Only this no-argument arrival callback speaks; the two overloads that take static info
		// do nothing.
		speak("到达目的地");
	}

	@Override
	public void onArriveDestination(NaviStaticInfo arg0) {
		
	}

	@Override
	public void onArriveDestination(AMapNaviStaticInfo arg0) {
	}

	@Override
	public void onArrivedWayPoint(int arg0) {
		
	}

	@Override
	public void onCalculateRouteFailure(int arg0) {
		speak("路径计算失败，请检查网络或输入参数");
	}

	@Override
	public void onCalculateRouteSuccess() {
		
	}

	@Override
	public void onEndEmulatorNavi() {
		speak("导航结束");
	}

	@Override
	public void onGetNavigationText(int type, String text) {
		// The navigator's text is spoken as given, and the type argument is ignored.
		speak(text);
	}

	@Override
	public void onGpsOpenStatus(boolean arg0) {
		
	}

	@Override
	public void onInitNaviFailure() {
		
	}

	@Override
	public void onInitNaviSuccess() {
		
	}

	@Override
	public void onLocationChange(AMapNaviLocation arg0) {
		
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo arg0) {
		
	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo arg0) {
		
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
		// Rerouting for a traffic jam and rerouting after leaving the route each speak their own
		// fixed prompt; the other route and traffic callbacks are silent.
		speak("前方路线拥堵，路线重新规划");
		
	}

	@Override
	public void onReCalculateRouteForYaw() {
		speak("您已偏航");
		
	}

	@Override
	public void onStartNavi(int arg0) {
		
	}

	@Override
	public void onTrafficStatusUpdate() {
		
	}

	@Override
	public void OnUpdateTrafficFacility(TrafficFacilityInfo arg0) {
		
	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {
		
	}

	@Override
	public void showCross(AMapNaviCross arg0) {
		
	}

	@Override
	public void hideCross() {
		
	}

	@Override
	public void showLaneInfo(AMapLaneInfo[] arg0, byte[] arg1, byte[] arg2) {
		
	}

	@Override
	public void hideLaneInfo() {
		
	}

	@Override
	public void onCalculateMultipleRoutesSuccess(int[] arg0) {
		
	}

	@Override
	public void notifyParallelRoad(int arg0) {
		
	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] arg0) {
		
	}

	@Override
	public void updateAimlessModeStatistics(AimLessModeStat arg0) {
		
	}

	@Override
	public void updateAimlessModeCongestionInfo(
			AimLessModeCongestionInfo arg0) {
		
	}
}
