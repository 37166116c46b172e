/*
 * Holds one invoice request: customer and app IDs, source and business type, title and content,
 * amount, contact name and phone, an address split into province, city, area and detail, a postage
 * flag, and the request's ID, state and valid flag. All fields are Strings behind plain accessors,
 * with no checks and no derived values.
 */
package cn.galtalix.car.android.entity;

public class InvoiceApplyEntity {
    private String AppID;// "AppID":"3", string 客户APPID

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public String getApplySource() {
        return ApplySource;
    }

    public void setApplySource(String applySource) {
        ApplySource = applySource;
    }

    public String getInvoicetitle() {
        return Invoicetitle;
    }

    public void setInvoicetitle(String invoicetitle) {
        Invoicetitle = invoicetitle;
    }

    public String getBizType() {
        return BizType;
    }

    public void setBizType(String bizType) {
        BizType = bizType;
    }

    public String getDetilsAddress() {
        return DetilsAddress;
    }

    public void setDetilsAddress(String detilsAddress) {
        DetilsAddress = detilsAddress;
    }

    public String getInvalidFlag() {
        return InvalidFlag;
    }

    public void setInvalidFlag(String invalidFlag) {
        InvalidFlag = invalidFlag;
    }

    public String getApplyMoney() {
        return ApplyMoney;
    }

    public void setApplyMoney(String applyMoney) {
        ApplyMoney = applyMoney;
    }

    private String ApplySource;// "ApplySource":"APP", string 申请来源
    private String Invoicetitle;// string 发票抬头
    private String BizType;// "BizType":"SC", string 业务类型
    /**
     * Address parts are stored separately and never joined here, so a full address has to be built
     * by the caller from ProvinceName, CityName, AreaName and DetilsAddress.
     */
    private String DetilsAddress;// string 详细地址
    /**
     * A flag string; comparing it with a literal's equals keeps a null flag from throwing.
     */
    private String InvalidFlag;// "InvalidFlag":"0", string 是否有效
    /**
     * The amount is text, so checking it against InvoiceConfigEntity's int MinimumMoney needs
     * parsing first. For example, "0.01" parses to a value below any minimum of 1 or more.
     */
    private String ApplyMoney;// "ApplyMoney":"0.01", string 发票金额

    public static InvoiceApplyEntity init() {
        return null;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getApplyState() {
        return ApplyState;
    }

    public void setApplyState(String applyState) {
        ApplyState = applyState;
    }

    public String getLinkTel() {
        return LinkTel;
    }

    public void setLinkTel(String linkTel) {
        LinkTel = linkTel;
    }

    public String getCusID() {
        return CusID;
    }

    public void setCusID(String cusID) {
        CusID = cusID;
    }

    public String getLocalArea() {
        return LocalArea;
    }

    public void setLocalArea(String localArea) {
        LocalArea = localArea;
    }

    public String getIsPayPostage() {
        return IsPayPostage;
    }

    public void setIsPayPostage(String isPayPostage) {
        IsPayPostage = isPayPostage;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String linkMan) {
        LinkMan = linkMan;
    }

    public String getInvoiceContent() {
        return InvoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        InvoiceContent = invoiceContent;
    }

    private String ProvinceName;
    private String CityName;
    private String AreaName;
    /**
     * Separate from CusID and AppID; setting one of them never changes the others.
     */
    private String ID;
    private String ApplyState;
    /**
     * Phone text is kept as given, with no format check.
     */
    private String LinkTel;
    private String CusID;
    private String LocalArea;
    /**
     * A flag string; no fixed values are enforced here.
     */
    private String IsPayPostage;
    private String LinkMan;
    private String InvoiceContent;// InvoiceContent 发票内容 发票内容方案
}
