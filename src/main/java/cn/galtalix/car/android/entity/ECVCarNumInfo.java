/*
 * Per-location availability counts keyed by RLID: charging cars, total charging cars and bookable
 * parking spaces.
 */
package cn.galtalix.car.android.entity;

/**
 * 各网点可用车数量信息表
 */

public class ECVCarNumInfo {
    /**
     * The counts are Strings, so callers must parse them before doing arithmetic. An empty or
     * non-numeric value makes that parse fail.
     */
    private String EVCNum;//网点充电车数量
    private String EVCTotalNum;//网点充电车总数量

    private String RLID;//网点id
    private String PSNum;//可预约车位数量

    public String getRLID() {
        return RLID;
    }

    public void setRLID(String RLID) {
        this.RLID = RLID;
    }


    public String getEVCNum() {
        return EVCNum;
    }

    public void setEVCNum(String EVCNum) {
        this.EVCNum = EVCNum;
    }

    public String getEVCTotalNum() {
        return EVCTotalNum;
    }

    public void setEVCTotalNum(String EVCTotalNum) {
        this.EVCTotalNum = EVCTotalNum;
    }

    public String getPSNum() {
        return PSNum;
    }

    public void setPSNum(String PSNum) {
        this.PSNum = PSNum;
    }
}
