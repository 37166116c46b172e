/*
 * Forwards each tick and the finish of an Android CountDownTimer to a CountDownListener, which
 * setListener must supply before the timer starts, because both callbacks call it with no null
 * check.
 */
package cn.galtalix.car.android.utils;

import android.os.CountDownTimer;

public class CodeCountDownTimer extends CountDownTimer {

	private CountDownListener listener;
	public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
	public void setListener(CountDownListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		listener.onTick(millisUntilFinished);
	}

	@Override
	public void onFinish() {
		listener.onFinished();
	}
	public interface CountDownListener {
		public void onTick(long millis);
		public void onFinished();
	}
}
