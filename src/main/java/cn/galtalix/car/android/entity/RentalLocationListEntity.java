/*
 * Holds one rental location row, with each field kept as the text or number it arrives with, and
 * marked for storage through the xUtils database annotations keyed by RLID. Most members are plain
 * accessors. Two setters turn null or empty group and operator short names into "". Distance is
 * computed lazily and then cached. The car brand info is kept twice, as an object and as its JSON
 * string: initCarBrandString fills the string from the object and initCarBrandEntity rebuilds the
 * object from the string, so the source side must be set before the matching init call.
 */
package cn.galtalix.car.android.entity;

import android.text.TextUtils;

import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.DistanceUtils;

import com.google.gson.Gson;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/**
 * 租赁点列表Entity
 */
public class RentalLocationListEntity {
	/**
	 * RLID is the primary key, and NoAutoIncrement means the key is not generated, so RLID must be
	 * set before the row is saved.
	 */
	@Id
	@NoAutoIncrement
	/** Code */
	private String RLID;
	/** 楼宇名称 */
	private String RLName;
	/** 楼宇地址 */
	private String RLAddress;
	/** 纬度 */
	private String Latitude_AMap;
	/** 经度 */
	private String Longitude_AMap;
	/** 更新时间 */
	private String LastModifyTime;
	private String CityCode;
	private String OpState;
	private String OperType;
	private String AreaCode;

	/** 运营商名称 */
	private String ROName;
	/** 集团 */
	private String RLGroupID;
	/** 集团 */
	private String RLGroupShortName;
	private String RLImageCount;
	private String RLImageURL;
	/** 电动车数量 */
	private int EVCNumber;
	/** 楼宇描述 */
	private String AddressDescription;
	/** 是否支持快充 */
	private String IfExistsFastCharge;
	/** 是否支持慢充 */
	private String IfExistsSlowCharge;
	/** 车位总数 */
	private String PSNumber;
	/** 有管理权限车位数 */
	private String ParkingSpaceCount;
	/** 被预订车位数 */
	private String EVCTotalNumber;
	/** 是否有道闸 */
	private String ParkingELockState;
	/** 运营商简称 */
	private String ROShortName;

	/**
	 * Availability of charging stations is kept as raw text and is not parsed anywhere in this
	 * class.
	 */
	private String haveChargingStations;
	/** 运营商图片 */
	private String ROImageURL;

	/** 距离当前位置多远 */
	private Float Distance;

	/**
	 * spotId is a separate field from RLID, and no method here links the two.
	 */
	private String spotId;

	/** 车辆品牌信息对象 */
	private RentalLocationInfo RentalLocationInfo;
	/** 车辆品牌信息对象序列化的String */
	private String CarBrandString;

	public void setSpotId(String spotId) {
		this.spotId = spotId;
	}

	public void setHaveChargingStations(String haveChargingStations) {
		this.haveChargingStations = haveChargingStations;
	}

	public String getSpotId() {
		return spotId;
	}

	public String getHaveChargingStations() {
		return haveChargingStations;
	}

	public String getPSNumber() {
		return PSNumber;
	}

	public void setPSNumber(String pSNumber) {
		PSNumber = pSNumber;
	}

	public String getParkingSpaceCount() {
		return ParkingSpaceCount;
	}

	public void setParkingSpaceCount(String parkingSpaceCount) {
		ParkingSpaceCount = parkingSpaceCount;
	}

	public String getEVCTotalNumber() {
		return EVCTotalNumber;
	}

	public void setEVCTotalNumber(String eVCTotalNumber) {
		EVCTotalNumber = eVCTotalNumber;
	}

	public String getAddressDescription() {
		return AddressDescription;
	}

	public void setAddressDescription(String addressDescription) {
		AddressDescription = addressDescription;
	}

	public String getIfExistsFastCharge() {
		return IfExistsFastCharge;
	}

	public void setIfExistsFastCharge(String ifExistsFastCharge) {
		IfExistsFastCharge = ifExistsFastCharge;
	}

	public String getIfExistsSlowCharge() {
		return IfExistsSlowCharge;
	}

	public void setIfExistsSlowCharge(String ifExistsSlowCharge) {
		IfExistsSlowCharge = ifExistsSlowCharge;
	}

	public String getRLImageCount() {
		return RLImageCount;
	}

	public void setRLImageCount(String rLImageCount) {
		RLImageCount = rLImageCount;
	}

	public String getRLImageURL() {
		return RLImageURL;
	}

	public void setRLImageURL(String rLImageURL) {
		RLImageURL = rLImageURL;
	}

	public int getEVCNumber() {
		return EVCNumber;
	}

	public void setEVCNumber(int eVCNumber) {
		EVCNumber = eVCNumber;
	}

	public String getLatitude_AMap() {
		return Latitude_AMap;
	}

	public void setLatitude_AMap(String latitude_AMap) {
		Latitude_AMap = latitude_AMap;
	}

	public String getLongitude_AMap() {
		return Longitude_AMap;
	}

	public void setLongitude_AMap(String longitude_AMap) {
		Longitude_AMap = longitude_AMap;
	}

	public String getRLID() {
		return RLID;
	}

	public void setRLID(String rLID) {
		RLID = rLID;
	}

	public String getRLName() {
		return RLName;
	}

	public void setRLName(String rLName) {
		RLName = rLName;
	}

	public String getLastModifyTime() {
		return LastModifyTime;
	}

	public void setLastModifyTime(String lastModifyTime) {
		LastModifyTime = lastModifyTime;
	}

	public String getCityCode() {
		return CityCode;
	}

	public void setCityCode(String cityCode) {
		CityCode = cityCode;
	}

	public String getOpState() {
		return OpState;
	}

	public void setOpState(String opState) {
		OpState = opState;
	}

	public String getOperType() {
		return OperType;
	}

	public void setOperType(String operType) {
		OperType = operType;
	}

	public String getRLAddress() {
		return RLAddress;
	}

	public void setRLAddress(String rLAddress) {
		RLAddress = rLAddress;
	}

	public String getAreaCode() {
		return AreaCode;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}

	public String getROShortName() {
		return ROShortName;
	}

	/**
	 * Both null and "" become "", so after this setter the getter never returns null; a value
	 * written straight into the field skips this step.
	 */
	public void setROShortName(String rOShortName) {
		if (!TextUtils.isEmpty(rOShortName)) {
			ROShortName = rOShortName;
		} else {
			ROShortName = "";
		}
	}

	public String getRLGroupID() {
		return RLGroupID;
	}

	public void setRLGroupID(String rLGroupID) {
		RLGroupID = rLGroupID;
	}

	public String getRLGroupShortName() {
		return RLGroupShortName;
	}

	/**
	 * The same null-to-"" rule as the operator short name, with the branches in reverse order.
	 */
	public void setRLGroupShortName(String rLGroupShortName) {
		if (TextUtils.isEmpty(rLGroupShortName)) {
			RLGroupShortName = "";
		} else {
			RLGroupShortName = rLGroupShortName;
		}
	}

	public String getROName() {
		return ROName;
	}

	public void setROName(String rOName) {
		ROName = rOName;
	}

	public Float getDistance() {
		// The distance is computed only on the first call, from the current position held in
		// AppGlobals and this location's AMap coordinates. The result is then cached, so a later
		// change of position does not change it until setDistance(null) clears the cache.
		if (Distance == null) {
			Distance = DistanceUtils.getDistanceValue(AppGlobals.latitude,
					AppGlobals.longitude, Latitude_AMap, Longitude_AMap);
		}
		return Distance;
	}

	/**
	 * Passing null makes the next getDistance call recompute from the current position.
	 */
	public void setDistance(Float distance) {
		Distance = distance;
	}

	public String getROImageURL() {
		return ROImageURL;
	}

	public void setROImageURL(String rOImageURL) {
		ROImageURL = rOImageURL;
	}

	public String getParkingELockState() {
		return ParkingELockState;
	}

	public void setParkingELockState(String parkingELockState) {
		ParkingELockState = parkingELockState;
	}

	/**
	 * This returns the object field as it stands, which is null until it is set or rebuilt by
	 * initCarBrandEntity.
	 */
	public RentalLocationInfo getCarBrandEntity() {
		return RentalLocationInfo;
	}

	public void setCarBrandEntity(RentalLocationInfo carBrandEntity) {
		this.RentalLocationInfo = carBrandEntity;
	}

	public String getCarBrandString() {
		return CarBrandString;
	}

	public void setCarBrandString(String carBrandString) {
		this.CarBrandString = carBrandString;
	}

	/**
	 * 实例化carBrandString变量
	 * 
	 * @return carBrandString变量
	 */
	public String initCarBrandString() {
		// The object is serialized only when the string is null or empty, so a non-empty string is
		// kept even if the object changed afterwards. Gson writes a null object as "null", which
		// is non-empty, so that value then sticks.
		if (TextUtils.isEmpty(CarBrandString)) {
			CarBrandString = new Gson().toJson(RentalLocationInfo);
		}
		return CarBrandString;
	}

	/**
	 * 实例化carBrandEntity变量
	 * 
	 * @return carBrandEntity变量
	 */
	public RentalLocationInfo initCarBrandEntity() {
		// This always reparses and overwrites the object, even if one is already set; when
		// CarBrandString is null, Gson returns null and the object is cleared.
		RentalLocationInfo = new Gson().fromJson(CarBrandString,
				RentalLocationInfo.class);
		return RentalLocationInfo;
	}
}
