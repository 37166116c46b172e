/*
 * Plain holder for one voucher's fields, filled and read only through setters and getters. Unlike
 * CouponEntity it does not implement Parcelable, so as written it cannot be put into a Parcel.
 */
package cn.galtalix.car.android.entity.coupon;

/**
* <p>Title:VouchersEntity.java</p>
* <p>Description:代金券实体类</p>
*/
public class VouchersEntity
{
    private String Describe;
    private String DescribeValidity;
    /**
     * ActualMoney and Creditamount are floats, so sums of them can show binary rounding; for
     * example, 0.1f + 0.2f is not exactly 0.3f.
     */
    private float ActualMoney;
    private String VouchersID;
    private String VouchersCode;
    private String Type;
    /**
     * IsOnceUse, AvailAmount and the String fields declared at the end of the class hold flags and
     * amounts as text, so they must be compared or parsed as text. Float.parseFloat on a
     * non-numeric amount throws NumberFormatException.
     */
    private String IsOnceUse;
    private String AvailAmount;

    public String getDescribe()
    {
        return Describe;
    }

    public void setDescribe(String describe)
    {
        Describe = describe;
    }

    public String getDescribeValidity() {
        return DescribeValidity;
    }

    public void setDescribeValidity(String describeValidity) {
        DescribeValidity = describeValidity;
    }

    public float getActualMoney() {
        return ActualMoney;
    }

    public void setActualMoney(float actualMoney) {
        ActualMoney = actualMoney;
    }

    public String getVouchersID() {
        return VouchersID;
    }

    public void setVouchersID(String vouchersID) {
        VouchersID = vouchersID;
    }

    public String getVouchersCode() {
        return VouchersCode;
    }

    public void setVouchersCode(String vouchersCode) {
        VouchersCode = vouchersCode;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getIsOnceUse() {
        return IsOnceUse;
    }

    public void setIsOnceUse(String isOnceUse) {
        IsOnceUse = isOnceUse;
    }

    public String getAvailAmount() {
        return AvailAmount;
    }

    public void setAvailAmount(String availAmount) {
        AvailAmount = availAmount;
    }

    public String getUsedAmount() {
        return UsedAmount;
    }

    public void setUsedAmount(String usedAmount) {
        UsedAmount = usedAmount;
    }

    public String getIsInvalid() {
        return IsInvalid;
    }

    public void setIsInvalid(String isInvalid) {
        IsInvalid = isInvalid;
    }

    public float getCreditamount() {
        return Creditamount;
    }

    public void setCreditamount(float creditamount) {
        Creditamount = creditamount;
    }

    /**
     * These three fields are declared after the accessors that use them; Java allows this, so
     * where they sit has no effect.
     */
    private String UsedAmount;
    private String IsInvalid;
    private float Creditamount;

}
