/*
 * Holds one itinerary step as a time string and a name.
 */
package cn.galtalix.car.android.entity;

public class ItineraryDetailEntity {
	private String Time;
	private String Name;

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
