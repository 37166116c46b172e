/*
 * Pairs one CouponEntity with one VouchersEntity in a single holder; it only stores and returns
 * them, and either reference stays null until its setter is called.
 */
package cn.galtalix.car.android.entity.coupon;

/**
*<p>Title:BestCoupon.java</p>
* <p>Description:最优代金券实体类</p>
*/
public class BestCoupon
{

    private CouponEntity coupon;
    private VouchersEntity vouchers;

    public CouponEntity getCoupon()
    {
        return coupon;
    }

    public void setCoupon(CouponEntity coupon)
    {
        this.coupon = coupon;
    }

    public VouchersEntity getVouchers()
    {
        return vouchers;
    }

    public void setVouchers(VouchersEntity vouchers)
    {
        this.vouchers = vouchers;
    }
}
