/*
 * Holds an order's time-based price and starting price. Both are kept as strings, exactly as they
 * were set.
 */
package cn.galtalix.car.android.entity;

/**
 * 订单的计价策略：时长价格与起步价
 */
public class PricePolicyEntity {
    private String PrePrice;
    private String StartPrice;

    public String getPrePrice() {
        return PrePrice;
    }

    public void setPrePrice(String prePrice) {
        PrePrice = prePrice;
    }

    public String getStartPrice() {
        return StartPrice;
    }

    public void setStartPrice(String startPrice) {
        StartPrice = startPrice;
    }
}
