/*
 * A battery-life option with an ID, a display name and a selection flag.
 */
package cn.galtalix.car.android.entity;

public class BatteryLifeEntity {
    /**
     * The fields are public, so callers may bypass the accessors; the getters read the same
     * fields.
     */
    public String BatteryLifeID;
    public String BatteryLifeName;
    public Boolean isCheck = false;

    public String getBatteryLifeID() {
        return BatteryLifeID;
    }

    public void setBatteryLifeID(String batteryLifeID) {
        BatteryLifeID = batteryLifeID;
    }

    public String getBatteryLifeName() {
        return BatteryLifeName;
    }

    public void setBatteryLifeName(String batteryLifeName) {
        BatteryLifeName = batteryLifeName;
    }

    public Boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(Boolean check) {
        isCheck = check;
    }
}
