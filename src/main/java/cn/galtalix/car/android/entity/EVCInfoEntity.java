/*
 * Holds one vehicle's listing data: identity, model and brand names, prices, location, battery and
 * charge figures, and the rental point it belongs to. Most fields are loosely typed Strings behind
 * plain getters and setters. Two methods derive a value instead of returning a field: getState
 * folds the Enable and UseFlag codes into one availability number, and getBatteryLife4Show turns
 * the range text into display text. The EVCID field is marked as the xUtils database key, so
 * instances can be stored as table rows keyed by that ID.
 */
package cn.galtalix.car.android.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

public class EVCInfoEntity {
    /**
     * Primary key of the xUtils table. Because auto-increment is off, the caller must set a
     * distinct EVCID before saving, and records that share one ID collide on the same key.
     */
    @Id
    @NoAutoIncrement
    private String EVCID;// 车辆ID
    /**
     * Distance is kept as text as received; nothing here computes it from the coordinates.
     */
    private String Apart;// 车距
    /**
     * Primitive float fields such as this one default to 0 when never set, so a price of zero
     * can't be told apart from an absent price.
     */
    private float PricePreKM;
    private String AddressDescription;// 位置描述
    private String EVCLicense;// 车牌号
    /**
     * getState compares this with the exact string "1"; any other value, null included, counts as
     * not enabled.
     */
    private String Enable;// 是否可用
    private String OperType;
    private String CarModelImg;// 车模型图片
    private String EVCBNAME;// 车型品牌名称
    private String EVCENo;
    private String CollectionState;
    private String EVCMName;// 车型名称
    private String EVCModelName;// 车型关键字
    private String EVCVNAME;// 车型名称
    private float TaxInPrice;// 含税价格
    private String EVCTag;// 车标签
    private String RLID;// 租赁站ID
    private String RLName;// 租赁站名称
    private String RLAddress;// 租赁站地址
    private String ROID;
    private String LoadNum;
    private String GearType;
    private String BoxType;
    private String CarColorName;
    public String getNightPrice() {
        return NightPrice;
    }

    private String NightPrice;
    public String getBoxType() {
        return BoxType;
    }

    public void setBoxType(String boxType) {
        BoxType = boxType;
    }

    public String getCarColorName() {
        return CarColorName;
    }

    public void setCarColorName(String carColorName) {
        CarColorName = carColorName;
    }

    public String getLoadNum() {
        return LoadNum;
    }

    public void setLoadNum(String loadNum) {
        LoadNum = loadNum;
    }

    public String getGearType() {
        return GearType;
    }

    public void setGearType(String gearType) {
        GearType = gearType;
    }

    public String getROID() {
        return ROID;
    }

    public void setROID(String ROID) {
        this.ROID = ROID;
    }

    /**
     * Returns 1 only when Enable and UseFlag are both "1", and returns 0 when Enable is "1" and
     * UseFlag is "0" or "2". For example, Enable "1" with UseFlag "3" reaches no inner branch and
     * yields 2, as does Enable "0" with any UseFlag. Calling equals on the literal keeps null
     * fields from throwing.
     */
    public int getState() {
        if ("1".equals(Enable)) {// 可用
            if ("1".equals(UseFlag)) {// 可租
                return 1;// 可使用
            } else if ("0".equals(UseFlag) || "2".equals(UseFlag)) {// 定车中 使用中
                return 0;// 不可用
            }

        }

        // Reached when Enable isn't "1" or UseFlag is outside "0" to "2" or null; callers can't
        // tell these cases apart from the result alone.
        return 2;
    }

    public float getPricePreKM() {
        return PricePreKM;
    }

    public void setPricePreKM(float pricePreKM) {
        PricePreKM = pricePreKM;
    }

    public String getApart() {
        return Apart;
    }

    public void setApart(String apart) {
        Apart = apart;
    }

    public String getAddressDescription() {
        return AddressDescription;
    }

    public void setAddressDescription(String addressDescription) {
        AddressDescription = addressDescription;
    }

    public String getEVCID() {
        return EVCID;
    }

    public void setEVCID(String EVCID) {
        this.EVCID = EVCID;
    }

    public String getEVCLicense() {
        return EVCLicense;
    }

    public void setEVCLicense(String EVCLicense) {
        this.EVCLicense = EVCLicense;
    }

    public String getEnable() {
        return Enable;
    }

    public void setEnable(String enable) {
        Enable = enable;
    }

    public String getOperType() {
        return OperType;
    }

    public void setOperType(String operType) {
        OperType = operType;
    }

    public String getCarModelImg() {
        return CarModelImg;
    }

    public void setCarModelImg(String carModelImg) {
        CarModelImg = carModelImg;
    }

    public String getEVCBNAME() {
        return EVCBNAME;
    }

    public void setEVCBNAME(String EVCBNAME) {
        this.EVCBNAME = EVCBNAME;
    }

    public String getEVCENo() {
        return EVCENo;
    }

    public void setEVCENo(String EVCENo) {
        this.EVCENo = EVCENo;
    }

    public String getCollectionState() {
        return CollectionState;
    }

    public void setCollectionState(String collectionState) {
        CollectionState = collectionState;
    }

    public String getEVCMName() {
        return EVCMName;
    }

    public void setEVCMName(String EVCMName) {
        this.EVCMName = EVCMName;
    }

    public String getEVCModelName() {
        return EVCModelName;
    }

    public void setEVCModelName(String EVCModelName) {
        this.EVCModelName = EVCModelName;
    }

    public String getEVCVNAME() {
        return EVCVNAME;
    }

    public void setEVCVNAME(String EVCVNAME) {
        this.EVCVNAME = EVCVNAME;
    }

    public float getTaxInPrice() {
        return TaxInPrice;
    }

    /**
     * Takes a boxed Float and unboxes it into the float field, so passing null throws
     * NullPointerException; the getter returns the primitive.
     */
    public void setTaxInPrice(Float taxInPrice) {
        TaxInPrice = taxInPrice;
    }

    public String getEVCTag() {
        return EVCTag;
    }

    public void setEVCTag(String EVCTag) {
        this.EVCTag = EVCTag;
    }

    public String getRLID() {
        return RLID;
    }

    public void setRLID(String RLID) {
        this.RLID = RLID;
    }

    public String getRLName() {
        return RLName;
    }

    public void setRLName(String RLName) {
        this.RLName = RLName;
    }

    public String getRLAddress() {
        return RLAddress;
    }

    public void setRLAddress(String RLAddress) {
        this.RLAddress = RLAddress;
    }

    /**
     * Coordinates stay as text and may be null, so any numeric use must parse and check them
     * first.
     */
    private String Longitude_AMap;// 经度
    private String Latitude_AMap;// 纬度

    public String getLongitude_AMap() {
        return Longitude_AMap;
    }

    public void setLongitude_AMap(String longitude_AMap) {
        Longitude_AMap = longitude_AMap;
    }

    public String getLatitude_AMap() {
        return Latitude_AMap;
    }

    public void setLatitude_AMap(String latitude_AMap) {
        Latitude_AMap = latitude_AMap;
    }

    /**
     * Raw range text; getBatteryLife4Show is the form meant for display.
     */
    private String BatteryLife;// 续航里程

    public String getBatteryLife() {
        return BatteryLife;
    }

    public void setBatteryLife(String batteryLife) {
        BatteryLife = batteryLife;
    }

    /**
     * 获取显示的续航里程，无效或不大于0时为"--"
     */
    public String getBatteryLife4Show() {
        // Default shown whenever parsing fails or the parsed value is not positive.
        String batteryLife4Show = "--";
        try {
            // Parses the whole string as an int. "150" gives 150, while null, "", "150.5" or "
            // 150" throw NumberFormatException and leave "--".
            int value = Integer.parseInt(BatteryLife);
            if (value > 0) {
                // Built from the parsed int rather than the raw text, so "0150" shows as "150".
                // Values of "0" or "-3" skip this step and stay "--".
                batteryLife4Show = value + "";
            }
        } catch (NumberFormatException e) {
            // The failure is only printed; the method returns normally for any input.
            e.printStackTrace();
        }
        return batteryLife4Show;
    }

    private String EVCAddress;// 车辆详细地址

    public String getEVCAddress() {
        return EVCAddress;
    }

    public void setEVCAddress(String EVCAddress) {
        this.EVCAddress = EVCAddress;
    }

    private String IsCharge;// 充电状态1||0

    public String getIsCharge() {
        return IsCharge;
    }

    public void setIsCharge(String isCharge) {
        IsCharge = isCharge;
    }

    /**
     * Defaults to 0 when unset, which looks the same as an empty battery.
     */
    private int Power;// 电量

    public int getPower() {
        return Power;
    }

    public void setPower(int power) {
        Power = power;
    }

    private String PowerState;// 充电剩余时间

    public String getPowerState() {
        return PowerState;
    }

    public void setPowerState(String powerState) {
        PowerState = powerState;
    }

    /**
     * getState checks only codes "0", "1" and "2". For an enabled car, code "3" or any other value
     * makes getState return 2.
     */
    private String UseFlag;// UseFlag： 0定车 1可租 ；2使用中;3维修中

    public String getUseFlag() {
        return UseFlag;
    }

    public void setUseFlag(String useFlag) {
        UseFlag = useFlag;
    }

    private String EVCFMName;// 车型简称

    public String getEVCFMName() {
        return EVCFMName;
    }

    public void setEVCFMName(String EVCFMName) {
        this.EVCFMName = EVCFMName;
    }

    private String EVCBShortName;// 车品牌简称

    public String getEVCBShortName() {
        return EVCBShortName;
    }

    public void setEVCBShortName(String EVCBShortName) {
        this.EVCBShortName = EVCBShortName;
    }

    /**
     * Kept as text; unlike BatteryLife it has no display helper, so callers format it themselves.
     */
    private String FullMileage;// 满电续航

    public String getFullMileage() {
        return FullMileage;
    }

    public void setFullMileage(String fullMileage) {
        FullMileage = fullMileage;
    }

    /**
     * An int code that defaults to 0 when unset, so 0 also stands for "never filled".
     */
    private int PowerStateCode;// 充电状态

    public int getPowerStateCode() {
        return PowerStateCode;
    }

    public void setPowerStateCode(int powerStateCode) {
        PowerStateCode = powerStateCode;
    }

    /**
     * Defaults to 0 when unset, like the other float prices here.
     */
    private float StartPrice;

    public float getStartPrice() {
        return StartPrice;
    }

    public void setStartPrice(float startPrice) {
        StartPrice = startPrice;
    }

    private String IfTrunk;// 是否有尾箱

    public String getIfTrunk() {
        return IfTrunk;
    }

    public void setIfTrunk(String ifTrunk) {
        IfTrunk = ifTrunk;
    }
}
