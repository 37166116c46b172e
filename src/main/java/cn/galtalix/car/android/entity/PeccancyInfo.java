/*
 * Holds one traffic violation: fine, place, date, reason, state name and points, all strings with
 * plain accessors.
 */
package cn.galtalix.car.android.entity;

public class PeccancyInfo {
    /**
     * Fine and points are strings, so callers must parse them before adding or comparing; a blank
     * or non-numeric value fails there.
     */
    private String Forfeit;
    private String PeccancyAddress;
    private String PeccancyDate;
    private String PeccancyReason;
    /**
     * Only the state's name is kept here, with no code beside it, so callers compare display text
     * to tell states apart.
     */
    private String PeccancyStateName;
    private String Points;

    public String getPeccancyAddress() {
        return PeccancyAddress;
    }

    public void setPeccancyAddress(String peccancyAddress) {
        PeccancyAddress = peccancyAddress;
    }

    public String getPeccancyReason() {
        return PeccancyReason;
    }

    public void setPeccancyReason(String peccancyReason) {
        PeccancyReason = peccancyReason;
    }

    public String getPoints() {
        return Points;
    }

    public void setPoints(String points) {
        Points = points;
    }

    public String getForfeit() {
        return Forfeit;
    }

    public void setForfeit(String forfeit) {
        Forfeit = forfeit;
    }

    public String getPeccancyDate() {
        return PeccancyDate;
    }

    public void setPeccancyDate(String peccancyDate) {
        PeccancyDate = peccancyDate;
    }

    public String getPeccancyStateName() {
        return PeccancyStateName;
    }

    public void setPeccancyStateName(String peccancyStateName) {
        PeccancyStateName = peccancyStateName;
    }
}
