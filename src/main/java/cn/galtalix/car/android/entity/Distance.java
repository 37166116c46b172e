/*
 * Selectable item pairing an int value with a check flag.
 */
package cn.galtalix.car.android.entity;

/**
 * 金额实体类
 */
public class Distance {
    private int AmountCharge;

    /**
     * Boxed Boolean, so setIsCheck(null) is accepted and getIsCheck can then return null, which
     * would throw if unboxed. The false default is always overwritten by the constructor.
     */
    private Boolean isCheck = false;

    public Distance(int mAmountRsId, Boolean isChecked)
    {
        AmountCharge = mAmountRsId;
        isCheck = isChecked;
    }

    public int getAmountCharge()
    {
        return AmountCharge;
    }

    public void setAmountCharge(int mAmountRsId)
    {
        AmountCharge = mAmountRsId;
    }
    /**
     * @return the isCheck
     */
    public Boolean getIsCheck()
    {
        return isCheck;
    }
    /**
     * @param isChecked
     *            the isCheck to set
     */
    public void setIsCheck(Boolean isChecked)
    {
        isCheck = isChecked;
    }
}
