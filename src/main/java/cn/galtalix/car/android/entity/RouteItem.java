/*
 * Deprecated holder for one route stop, pairing a station name with a rough arrival time, both
 * kept as text.
 */
package cn.galtalix.car.android.entity;

/**
 * 历经路线Entity
 */
@Deprecated
public class RouteItem {

	/** 引导站名称 */
	private String Name;
	/** 大致到达时间 */
	private String Time;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}
}
