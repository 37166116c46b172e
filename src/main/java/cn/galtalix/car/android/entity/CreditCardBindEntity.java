/*
 * Card-binding application that carries the application number, card number, holder name, bank,
 * expiry month and year, CVV, reserved mobile number, ID card number and card photo value. Every
 * field is a String with a plain getter and setter, and no validation happens here.
 */
package cn.galtalix.car.android.entity;

/**
 * 绑卡申请
 */
public class CreditCardBindEntity extends BaseEntity{


    private String CCBID;//绑卡申请单号

    /**
     * The expiry is split into separate month and year strings, and nothing here checks their
     * range or format.
     */
    private String ValidityMonth;//有效期月份

    /**
     * Kept as a String, so a CVV with leading zeros stays exactly as entered.
     */
    private String CVVNo;//信用卡背面三位数字 CVV

    private String CCReservedMobile;//银行预留手机号码

    private String ValidityYear;//有效期年份

    /**
     * The card number is a String, so long digit runs and leading zeros survive without numeric
     * parsing.
     */
    private String CCNo;//信用卡号

    private String CCHolderName;//信用卡持卡人

    private String BankName;//银行名称

    private String IDCardNo;//身份证号码

    private String CCImgPath;//信用卡照片


    public String getCCBID() {
        return CCBID;
    }

    public void setCCBID(String CCBID) {
        this.CCBID = CCBID;
    }

    public String getValidityMonth() {
        return ValidityMonth;
    }

    public void setValidityMonth(String validityMonth) {
        ValidityMonth = validityMonth;
    }

    public String getCVVNo() {
        return CVVNo;
    }

    public void setCVVNo(String CVVNo) {
        this.CVVNo = CVVNo;
    }

    public String getCCReservedMobile() {
        return CCReservedMobile;
    }

    public void setCCReservedMobile(String CCReservedMobile) {
        this.CCReservedMobile = CCReservedMobile;
    }

    public String getValidityYear() {
        return ValidityYear;
    }

    public void setValidityYear(String validityYear) {
        ValidityYear = validityYear;
    }

    public String getCCNo() {
        return CCNo;
    }

    public void setCCNo(String CCNo) {
        this.CCNo = CCNo;
    }

    public String getCCHolderName() {
        return CCHolderName;
    }

    public void setCCHolderName(String CCHolderName) {
        this.CCHolderName = CCHolderName;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getIDCardNo() {
        return IDCardNo;
    }

    public void setIDCardNo(String IDCardNo) {
        this.IDCardNo = IDCardNo;
    }

    public String getCCImgPath() {
        return CCImgPath;
    }

    public void setCCImgPath(String CCImgPath) {
        this.CCImgPath = CCImgPath;
    }
}
