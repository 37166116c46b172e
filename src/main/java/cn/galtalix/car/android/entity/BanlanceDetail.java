/*
 * Holds one balance-detail record: the payment way name and channel, the amount, the transaction
 * and posting times, and the record type. No field is parsed or validated, and each getter returns
 * whatever was set, or null.
 */
package cn.galtalix.car.android.entity;

/**
 * 余额明细返回的实体，默认全为字符串
 */

public class BanlanceDetail {
    private String PayWayName;//支付方式
    /**
     * The amount is kept as text, so a caller that sums amounts must parse each one first.
     */
    private String Money;//金额
    private String PayTime;//交易时间
    private String PayWay;//交易渠道
    /**
     * Stored separately from PayTime; the class neither relates nor orders the two times.
     */
    private String AccountTime;//入账时间
    private String RecordType;//交易类型

    public String getPayWayName() {
        return PayWayName;
    }

    public void setPayWayName(String payWayName) {
        PayWayName = payWayName;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(String payTime) {
        PayTime = payTime;
    }

    public String getPayWay() {
        return PayWay;
    }

    public void setPayWay(String payWay) {
        PayWay = payWay;
    }

    public String getAccountTime() {
        return AccountTime;
    }

    public void setAccountTime(String accountTime) {
        AccountTime = accountTime;
    }

    public String getRecordType() {
        return RecordType;
    }

    public void setRecordType(String recordType) {
        RecordType = recordType;
    }
}
