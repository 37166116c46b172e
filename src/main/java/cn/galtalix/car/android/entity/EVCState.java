/*
 * Carries a vehicle's live status: battery percent, range text, lock or in-use state code with its
 * display name, charging code, and position. Values are stored exactly as given, with the state
 * and charging codes kept as strings.
 */
package cn.galtalix.car.android.entity;

public class EVCState {
    /**
     * An int, so it reads 0 when never set.
     */
    private int Power;// 电量百分比
    private String EVCState;// 车状态 0锁车 1 正在用车
    private String IsCharging;// 1充电 0： 需要充电 2：不需要充电
    /**
     * Coordinates are strings. Parse them before use and expect null when unset.
     */
    private String Longitude;// 经度，当车辆为锁车,该字段代表车锁定的经度
    private String Latitude;// 纬度。当车辆为锁车,该字段代表车锁定的纬度

    public int getPower() {
        return Power;
    }

    public void setPower(int power) {
        Power = power;
    }

    public String getBatteryLife() {
        return BatteryLife;
    }

    public void setBatteryLife(String batteryLife) {
        BatteryLife = batteryLife;
    }

    private String BatteryLife;

    public String getEVCState() {
        return EVCState;
    }

    public void setEVCState(String EVCState) {
        this.EVCState = EVCState;
    }

    public String getIsCharging() {
        return IsCharging;
    }

    public void setIsCharging(String isCharging) {
        IsCharging = isCharging;
    }

    public String getEVCStateName() {
        return EVCStateName;
    }

    public void setEVCStateName(String EVCStateName) {
        this.EVCStateName = EVCStateName;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    private String EVCStateName;// 当前状态名称
}
