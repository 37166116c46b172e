/*
 * Pairs one rental location with a list of usable vehicles through plain getters and setters.
 */
package cn.galtalix.car.android.entity;

import java.util.ArrayList;

public class EVCInfoNearestRental {
    private RentalLocationListEntity RentalLocation;
    private ArrayList<EVCInfoEntity> UsableEVCInfos;

    public RentalLocationListEntity getRentalLocation() {
        return RentalLocation;
    }

    public void setRentalLocation(RentalLocationListEntity rentalLocation) {
        RentalLocation = rentalLocation;
    }

    public ArrayList<EVCInfoEntity> getUsableEVCInfos() {
        return UsableEVCInfos;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show through
     * getUsableEVCInfos.
     */
    public void setUsableEVCInfos(ArrayList<EVCInfoEntity> evcInfos) {
        UsableEVCInfos = evcInfos;
    }

}
