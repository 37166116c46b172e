/*
 * Pairs a charge amount with its gift amount, both kept as strings, and adds a selection flag.
 */
package cn.galtalix.car.android.entity;

public class AmountGift {
    private String AmountCharge;// 消费金额
    private String GiftAmount; //赠送金额
    /**
     * This boxed Boolean defaults to false, but setIsCheck(null) makes the getter return null, and
     * unboxing that null would throw.
     */
    private Boolean isCheck=false;

    public String getAmountCharge() {
        return AmountCharge;
    }

    public void setAmountCharge(String amountCharge) {
        AmountCharge = amountCharge;
    }

    public String getGiftAmount() {
        return GiftAmount;
    }

    public void setGiftAmount(String giftAmount) {
        GiftAmount = giftAmount;
    }

    public Boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(Boolean check) {
        isCheck = check;
    }
}
