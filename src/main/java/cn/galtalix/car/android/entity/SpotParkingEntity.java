/*
 * Describes one charging spot or parking space: area, charger, lock, status, electrical values and
 * feature flags, plus a nested ChargingDevice with its descriptions. The class is a plain holder
 * with no logic beyond get and set. Several values have loose types (Object or List<?>), so
 * callers must check what they hold. Two pairs of near-duplicate boolean fields exist side by side
 * and are never synced with each other.
 */
package cn.galtalix.car.android.entity;

import java.util.List;

public class SpotParkingEntity {

    private String areaId;
    private String areaName;
    private String chargeDesc;
    /**
     * This is typed as Object, so its shape is not fixed here and callers must check the runtime
     * type before use.
     */
    private Object chargerActualInfo;
    private String chargerId;
    private String chargerStatus;
    private ChargingDevice chargingDevice;
    /**
     * Current, power and voltage are numbers kept as text, with no unit or parsing applied here.
     */
    private String current;
    private String deviceName;
    private String discountDesc;
    /**
     * feesInfo is loosely typed like chargerActualInfo, and callers must inspect it before reading
     * fees from it.
     */
    private Object feesInfo;
    /**
     * gunType is an Object rather than a string or number, so comparisons need a type check first.
     */
    private Object gunType;
    /**
     * The int id reads as 0 when it is never set.
     */
    private int id;
    /**
     * internal and isInternal are separate fields. Setting one does not change the other, so code
     * must read the same one that was written.
     */
    private boolean internal;
    private boolean isInternal;
    /**
     * isThreePhase and threePhase are likewise separate, each with its own accessors.
     */
    private boolean isThreePhase;
    /**
     * The lock id and lock status are raw strings, with no state values decoded here.
     */
    private String lockId;
    private String lockStatus;
    /**
     * Like the other booleans, online defaults to false when it is never set.
     */
    private boolean online;
    private String operatorID;
    private String parkingNo;
    private String payInfo;
    private String power;
    private String spotID;
    private String status;
    private boolean supportCableLock;
    private boolean supportPin;
    private boolean supportQrcodeCharge;
    private boolean threePhase;
    private String uid;
    private String voltage;
    /**
     * The element type is unknown. Through a List<?> reference, callers can read elements only as
     * Object and cannot add non-null items.
     */
    private List<?> supportChargingTypeBit;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getChargeDesc() {
        return chargeDesc;
    }

    public void setChargeDesc(String chargeDesc) {
        this.chargeDesc = chargeDesc;
    }

    public Object getChargerActualInfo() {
        return chargerActualInfo;
    }

    public void setChargerActualInfo(Object chargerActualInfo) {
        this.chargerActualInfo = chargerActualInfo;
    }

    public String getChargerId() {
        return chargerId;
    }

    public void setChargerId(String chargerId) {
        this.chargerId = chargerId;
    }

    public String getChargerStatus() {
        return chargerStatus;
    }

    public void setChargerStatus(String chargerStatus) {
        this.chargerStatus = chargerStatus;
    }

    public ChargingDevice getChargingDevice() {
        return chargingDevice;
    }

    public void setChargingDevice(ChargingDevice chargingDevice) {
        this.chargingDevice = chargingDevice;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public Object getFeesInfo() {
        return feesInfo;
    }

    public void setFeesInfo(Object feesInfo) {
        this.feesInfo = feesInfo;
    }

    public Object getGunType() {
        return gunType;
    }

    public void setGunType(Object gunType) {
        this.gunType = gunType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * This returns the internal field, not isInternal; isIsInternal reads the other one.
     */
    public boolean isInternal() {
        return internal;
    }

    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    /**
     * This reads the isInternal field, which is independent of the value behind isInternal().
     */
    public boolean isIsInternal() {
        return isInternal;
    }

    public void setIsInternal(boolean isInternal) {
        this.isInternal = isInternal;
    }

    /**
     * This reads isThreePhase, while isThreePhase() reads the threePhase field, so the method
     * names are the reverse of the field names.
     */
    public boolean isIsThreePhase() {
        return isThreePhase;
    }

    public void setIsThreePhase(boolean isThreePhase) {
        this.isThreePhase = isThreePhase;
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public String getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(String lockStatus) {
        this.lockStatus = lockStatus;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getOperatorID() {
        return operatorID;
    }

    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

    public String getParkingNo() {
        return parkingNo;
    }

    public void setParkingNo(String parkingNo) {
        this.parkingNo = parkingNo;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getSpotID() {
        return spotID;
    }

    public void setSpotID(String spotID) {
        this.spotID = spotID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSupportCableLock() {
        return supportCableLock;
    }

    public void setSupportCableLock(boolean supportCableLock) {
        this.supportCableLock = supportCableLock;
    }

    public boolean isSupportPin() {
        return supportPin;
    }

    public void setSupportPin(boolean supportPin) {
        this.supportPin = supportPin;
    }

    public boolean isSupportQrcodeCharge() {
        return supportQrcodeCharge;
    }

    public void setSupportQrcodeCharge(boolean supportQrcodeCharge) {
        this.supportQrcodeCharge = supportQrcodeCharge;
    }

    /**
     * This returns the threePhase field, not isThreePhase.
     */
    public boolean isThreePhase() {
        return threePhase;
    }

    public void setThreePhase(boolean threePhase) {
        this.threePhase = threePhase;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public List<?> getSupportChargingTypeBit() {
        return supportChargingTypeBit;
    }

    public void setSupportChargingTypeBit(List<?> supportChargingTypeBit) {
        this.supportChargingTypeBit = supportChargingTypeBit;
    }

    /**
     * Nested holder for the device's descriptions and spot type. Each text value is paired with a
     * boolean flag, and the flag is set on its own.
     */
    public static class ChargingDevice {

        private String desc;
        private String powerDesc;
        /**
         * The setDesc, setPowerDesc and setSpotType fields are flags, not text. Writing the
         * matching text does not update them.
         */
        private boolean setDesc;
        private boolean setPowerDesc;
        private boolean setSpotType;
        private String spotType;

        public String getDesc() {
            return desc;
        }

        /**
         * This sets only the text; the flag is changed through setSetDesc.
         */
        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPowerDesc() {
            return powerDesc;
        }

        public void setPowerDesc(String powerDesc) {
            this.powerDesc = powerDesc;
        }

        public boolean isSetDesc() {
            return setDesc;
        }

        /**
         * This sets only the flag and leaves the desc text as it is.
         */
        public void setSetDesc(boolean setDesc) {
            this.setDesc = setDesc;
        }

        public boolean isSetPowerDesc() {
            return setPowerDesc;
        }

        public void setSetPowerDesc(boolean setPowerDesc) {
            this.setPowerDesc = setPowerDesc;
        }

        public boolean isSetSpotType() {
            return setSpotType;
        }

        public void setSetSpotType(boolean setSpotType) {
            this.setSpotType = setSpotType;
        }

        public String getSpotType() {
            return spotType;
        }

        /**
         * This sets the spot type text; setSetSpotType sets its flag.
         */
        public void setSpotType(String spotType) {
            this.spotType = spotType;
        }
    }
}
