/*
 * Wraps the vehicle found when renting by code in one EVCInfo field.
 */
package cn.galtalix.car.android.entity;

/**
 * 扫码或输入车辆编号租车的结果：该车的信息
 */
public class RentByCodeEntity {
    private EVCInfoEntity EVCInfo;

    public EVCInfoEntity getEvcInfo() {
        return EVCInfo;
    }
}
