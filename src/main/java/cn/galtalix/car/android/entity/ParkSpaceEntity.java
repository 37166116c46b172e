/*
 * Holds one parking space as a pile code, a rental-location name and a space name, each a plain
 * string with accessors.
 */
package cn.galtalix.car.android.entity;

public class ParkSpaceEntity {
	private String PileCode;
	private String RLName;
	private String PSName;

	public String getRLName() {
		return RLName;
	}

	public void setRLName(String RLName) {
		this.RLName = RLName;
	}

	public String getPSName() {
		return PSName;
	}

	public void setPSName(String PSName) {
		this.PSName = PSName;
	}

	public String getPileCode() {
		return PileCode;
	}

	public void setPileCode(String pileCode) {
		PileCode = pileCode;
	}
}
