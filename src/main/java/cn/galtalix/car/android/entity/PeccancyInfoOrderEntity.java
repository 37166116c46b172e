/*
 * Groups the violations of one order with its start and end times, the vehicle licence and a
 * violation count.
 */
package cn.galtalix.car.android.entity;

import java.util.List;

/**
 * 违章详情
 */
public class PeccancyInfoOrderEntity {
    private String OrderStartTime;
    private String OrderEndTime;
    /**
     * A string set independently of the list, so it can differ from PeccancyInfo.size(); callers
     * that need the real number should count the list.
     */
    private String PeccancyInfoCount;
    private String EVCLicense;
    /**
     * Public as well as having accessors, so the list can be replaced directly, and the getter
     * returns the stored list itself, not a copy.
     */
    public List<PeccancyInfo> PeccancyInfo;


    public List<PeccancyInfo> getPeccancyInfo() {
        return PeccancyInfo;
    }

    public void setPeccancyInfo(List<PeccancyInfo> peccancyInfo) {
        PeccancyInfo = peccancyInfo;
    }

    public String getOrderStartTime() {
        return OrderStartTime;
    }

    public void setOrderStartTime(String orderStartTime) {
        OrderStartTime = orderStartTime;
    }

    public String getOrderEndTime() {
        return OrderEndTime;
    }

    public void setOrderEndTime(String orderEndTime) {
        OrderEndTime = orderEndTime;
    }

    public String getPeccancyInfoCount() {
        return PeccancyInfoCount;
    }

    public void setPeccancyInfoCount(String peccancyInfoCount) {
        PeccancyInfoCount = peccancyInfoCount;
    }

    public String getEVCLicense() {
        return EVCLicense;
    }

    public void setEVCLicense(String EVCLicense) {
        this.EVCLicense = EVCLicense;
    }
}
