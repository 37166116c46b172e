/*
 * Plain holder for three float amounts, set and read through accessors. Nothing here computes or
 * checks them, so any relation between NeedMoney, CouponMoney and VouchersMoney is kept by whoever
 * fills it.
 */
package cn.galtalix.car.android.entity.coupon;

/**
* <p>Title:ValidateResultEntity.java</p>
* <p>Description:代金券校验结果实体类</p>
*/
public class ValidateResultEntity
{
    private float NeedMoney;
    private float CouponMoney;
    private float VouchersMoney;

    public float getNeedMoney() {
        return NeedMoney;
    }

    public void setNeedMoney(float needMoney) {
        NeedMoney = needMoney;
    }

    public float getCouponMoney() {
        return CouponMoney;
    }

    public void setCouponMoney(float couponMoney) {
        CouponMoney = couponMoney;
    }

    public float getVouchersMoney() {
        return VouchersMoney;
    }

    public void setVouchersMoney(float vouchersMoney) {
        VouchersMoney = vouchersMoney;
    }
}
