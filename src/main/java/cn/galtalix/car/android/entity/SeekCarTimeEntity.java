/*
 * Holds two integer figures for a car search, a distance and an estimated time; a field that is
 * never set reads as 0.
 */
package cn.galtalix.car.android.entity;

/**
 * 寻车预计时间Entity
 */
public class SeekCarTimeEntity {
	/** 距离 */
	private int TimeRuns;
	/** 预计时间 */
	private int SerchEvcTime;

	public int getTimeRuns() {
		return TimeRuns;
	}

	public void setTimeRuns(int timeRuns) {
		TimeRuns = timeRuns;
	}

	public int getSerchEvcTime() {
		return SerchEvcTime;
	}

	public void setSerchEvcTime(int serchEvcTime) {
		SerchEvcTime = serchEvcTime;
	}
}
