/*
 * Read-only record of a charge-up order with four string fields and getters only. It implements
 * Serializable so it can pass through Java serialization.
 */
package cn.galtalix.car.android.entity;

import java.io.Serializable;

public class ChargeEntity implements Serializable {

    /**
     * No constructor or setter here assigns these four fields, so they stay null unless
     * deserialization fills them.
     */
    private String orderCode;

    private String thirdPartyChargeUpId;

    private String cusType;

    private String chargeUpOrderState;

    public String getOrderCode() {
        return orderCode;
    }

    public String getThirdPartyChargeUpId() {
        return thirdPartyChargeUpId;
    }

    public String getCusType() {
        return cusType;
    }

    public String getChargeUpOrderState() {
        return chargeUpOrderState;
    }
}
