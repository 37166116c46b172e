/*
 * Extends the order billing record with data for listing a trip: vehicle image, brand, plate and
 * model name, payment way name, an order sort value, and the check flag mIsCheck. These fields
 * belong to this object alone and are filled through their own setters.
 */
package cn.galtalix.car.android.entity;

public class EVCOrderBillsJourneyEntity extends EVCOrderBillsEntity {

    private String CarModelImg;// 车模型图片路径
    private String EVCBNAME; // 品牌名
    private String EVCLicense;// 车牌号码
    private String EVCModelName;// 车型名称

    public Boolean getmIsCheck() {
        return mIsCheck;
    }

    public void setmIsCheck(Boolean mIsCheck) {
        this.mIsCheck = mIsCheck;
    }

    /**
     * A boxed Boolean that starts as false, so the getter returns false until it is set. Storing
     * null is allowed, but unboxing the result then throws NullPointerException.
     */
    private Boolean mIsCheck = false;
    private String PayWayName;// 支付方式（账户或现金）

    public String getCarModelImg() {
        return CarModelImg;
    }

    public void setCarModelImg(String carModelImg) {
        CarModelImg = carModelImg;
    }

    public String getEVCBNAME() {
        return EVCBNAME;
    }

    public void setEVCBNAME(String EVCBNAME) {
        this.EVCBNAME = EVCBNAME;
    }

    public String getEVCLicense() {
        return EVCLicense;
    }

    public void setEVCLicense(String EVCLicense) {
        this.EVCLicense = EVCLicense;
    }

    public String getEVCModelName() {
        return EVCModelName;
    }

    public void setEVCModelName(String EVCModelName) {
        this.EVCModelName = EVCModelName;
    }

    public String getPayWayName() {
        return PayWayName;
    }

    public void setPayWayName(String payWayName) {
        PayWayName = payWayName;
    }

    public String getOrderSort() {
        return OrderSort;
    }

    public void setOrderSort(String orderSort) {
        OrderSort = orderSort;
    }

    /**
     * Text as given; nothing in this class sorts by it.
     */
    private String OrderSort;

}
