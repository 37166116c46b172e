/*
 * Holds a car model's properties: ids, type names, image, full-charge range, weight and load
 * count. All values are strings, so numeric ones such as FullMileage or Weight must be parsed by
 * callers. The class extends BaseEntity and adds only accessors.
 */
package cn.galtalix.car.android.entity;

/**
 * 车辆详细信息Entity
 */
public class TSL_CarModelPropertyEntity extends BaseEntity {
	/** 车次ID */
	private String ID;
	/** 车型 */
	private String CarModelID;
	/** 车型名 */
	private String BoxType;
	/** 车辆图片 */
	private String CarModelImg;
	/** 满电续航 */
	private String FullMileage;
	/** 车辆类型 */
	private String GearType;
	/**
	 * Weight is stored as text with no unit attached.
	 */
	private String Weight;
	/** 支持车辆数 */
	private String LoadNum;

	public String getBoxType() {
		return BoxType;
	}

	public void setBoxType(String boxType) {
		BoxType = boxType;
	}

	public String getCarModelID() {
		return CarModelID;
	}

	public void setCarModelID(String carModelID) {
		CarModelID = carModelID;
	}

	public String getCarModelImg() {
		return CarModelImg;
	}

	public void setCarModelImg(String carModelImg) {
		CarModelImg = carModelImg;
	}

	public String getFullMileage() {
		return FullMileage;
	}

	public void setFullMileage(String fullMileage) {
		FullMileage = fullMileage;
	}

	public String getGearType() {
		return GearType;
	}

	public void setGearType(String gearType) {
		GearType = gearType;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	/**
	 * LoadNum is a count held as a string, so it needs parsing before any arithmetic.
	 */
	public String getLoadNum() {
		return LoadNum;
	}

	public void setLoadNum(String loadNum) {
		LoadNum = loadNum;
	}

	public String getWeight() {
		return Weight;
	}

	public void setWeight(String weight) {
		Weight = weight;
	}
}
