/*
 * Charging station record for the xUtils database layer. Its ID is the primary key with
 * auto-increment turned off, so each station must carry its own ID before it is saved. It stores
 * the city, name, WGS84 coordinates, type, operating state and last-modify time as strings, and
 * the fast and slow charger counts as ints.
 */
package cn.galtalix.car.android.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

//查询充电站信息
public class CSM_StasEntity {
	//城市名称
	private String StaCity;

	/*每一站点的唯一标识*/
	@Id
	@NoAutoIncrement
	private String ID;
	/**
	 * 站点名称
	 */
	private String Name;

	/**
	 * 经度
	 */
	private String	 WGS84Lng;
	/**
	 * 纬度
	 */
	private String	 	WGS84Lat;
	/**
	 *充电站类型（私桩（自用）、公用）
	 */
	private String	 StaType;

	/**
	 * 运营状态 (审核中、营业、暂停营业)
	 */
	private String	 StaOpState;

	private String LastModifyTime;

	/**
	 * The counts default to 0 when unset, so a station with no data reads as having no chargers.
	 */
	private int fastChargeNum;

	private int slowChargeNum;

	public int getFastChargeNum() {
		return fastChargeNum;
	}

	public void setFastChargeNum(int fastChargeNum) {
		this.fastChargeNum = fastChargeNum;
	}

	public int getSlowChargeNum() {
		return slowChargeNum;
	}

	public void setSlowChargeNum(int slowChargeNum) {
		this.slowChargeNum = slowChargeNum;
	}

	/**
	 * Coordinates are strings, so map code must parse them (for example "31.2" to 31.2) before
	 * use.
	 */
	public String getWGS84Lat() {
		return WGS84Lat;
	}

	public void setWGS84Lat(String WGS84Lat) {
		this.WGS84Lat = WGS84Lat;
	}

	public String getWGS84Lng() {
		return WGS84Lng;
	}

	public void setWGS84Lng(String WGS84Lng) {
		this.WGS84Lng = WGS84Lng;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getLastModifyTime() {
		return LastModifyTime;
	}

	public void setLastModifyTime(String lastModifyTime) {
		LastModifyTime = lastModifyTime;
	}

	public String getStaCity() {
		return StaCity;
	}

	public void setStaCity(String staCity) {
		StaCity = staCity;
	}

	public String getStaType() {
		return StaType;
	}

	public void setStaType(String staType) {
		StaType = staType;
	}

	public String getStaOpState() {
		return StaOpState;
	}

	public void setStaOpState(String staOpState) {
		StaOpState = staOpState;
	}
}
