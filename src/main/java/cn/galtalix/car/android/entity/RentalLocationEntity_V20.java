/*
 * Groups one rental location, its list of vehicles and the return-location text. It has only
 * getters, so the fields are set from outside.
 */
package cn.galtalix.car.android.entity;

import java.util.List;

/**
 * 网点及其车辆：网点信息、可用车辆列表、还车网点说明
 */
public class RentalLocationEntity_V20 {
    private RentalLocationListEntity RentalLocation;
    private List<EVCInfoEntity> EVCInfo;
    /**
     * Plain text, not a location object.
     */
    private String ReturnRentalLocation;

    public RentalLocationListEntity getRentalLocation() {
        return RentalLocation;
    }

    public List<EVCInfoEntity> getEVCInfo() {
        return EVCInfo;
    }

    public String getReturnRentalLocation() {
        return ReturnRentalLocation;
    }
}
