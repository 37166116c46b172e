/*
 * Holds the app's configuration as plain fields with accessors. Most fields are page addresses,
 * and the rest are service phone numbers, a frozen amount, a search radius, alert and reminder
 * times, and skin and boot-page settings. Nothing is computed or validated; each getter returns
 * its field as stored. Every setting is a String except CityChangeWarnAlertTime, which is an int,
 * so callers must parse numeric settings such as SearchRadius. String fields start null except
 * AndroidSkinURL, which starts empty.
 */
package cn.galtalix.car.android.entity;

public class AppConfigEntity {
   /**
    * This field and the next five have getters but no setters, so they stay null unless code that
    * bypasses the accessors, such as reflection, writes them.
    */
   private String SiteListURL;
   private String cupUnionPayWay;
   private String OrderSuccessURL;
   private String OrderDetailURL;
   private String unionPayWay;
   private String rechargeForegiftURL;
   private String MsgURL;//消息中心地址
   private String CouponRuleURL;//赠券使用说明页地址
   private String VouchersRuleURL;//代金券使用说明页地址
   /**
    * SpaceListURL, PileDetailURL, ParkingFreeURL and ShareURL likewise have getters only.
    */
   private String SpaceListURL;//空位查询地址URL
   private String PileDetailURL;//桩状态页面地址
   private String ParkingFreeURL;//优惠停车查询地址
   private String ShareURL;//查询绑定人员二维码地址
   private String myBalance;//我的余额URL
   private String balanceDetail;//余额明细URL
   private String ValuationRulesURL;//平台介绍
   private String AboutUsURL;//关于我们
   private String FAQURL;//常见问题
   private String InstructionsURL;//使用说明
   private String ServiceAgreementURL;//服务协议
   private String UserRegulationsURL;//用户规约
   private String ADURL;//启动页地址
   private String ADDetailURL;//启动页详情地址
   private String PaySuccessURL;//中间页-充值成功
   private String PayFailURL;//中间页-充值失败
   private String ConsumeSuccessURL;//中间页-支付成功
   private String ConsumeFailURL;//中间页-支付失败
   private String IconURL;//启动页图标
   /**
    * A money figure held as text, so callers must parse it (for example "12.50" to 12.50) and must
    * handle null when it was never set.
    */
   private String FrozenAmount;//冻结金额
   //临界报警时间（分钟）
   private int CityChangeWarnAlertTime;
   //皮肤地址
   private String AndroidSkinURL = "";

   /**
    * ServicePhone and DispServicePhone are independent fields, and setting one does not update the
    * other.
    */
   private String ServicePhone;//客服电话

   /**
    * ReturnAA and ReturnAB are stored exactly as given, and nothing here checks their content.
    */
   private String ReturnAA;//推荐有礼页面公众号二维码
   private String ReturnAB;//推荐有礼页面APP下载二维码
   private String DispServicePhone;//页面客服电话
   /**
    * Also text: a radius such as "3" must be parsed into a number, and parsing null or a
    * non-numeric value throws.
    */
   private String SearchRadius;//周边桩查询范围(公里)
   /**
    * A number of minutes held as text, which callers parse the same way as SearchRadius.
    */
   private String SeekEVCTime;//预约EVC提前提醒时长(单位:分钟)

    /**
     * Like the fields above, these last four are stored and returned unchanged.
     */
    private String RentalOperatorURL;
    private String InvoiceType;
    private String AppBootPage;
    private String AppBootPageHref;

    public String getSiteListURL() {
        return SiteListURL;
    }

    public String getCupUnionPayWay() {
        return cupUnionPayWay;
    }

    public String getOrderSuccessURL() {
        return OrderSuccessURL;
    }

    public String getOrderDetailURL() {
        return OrderDetailURL;
    }

    public String getSpaceListURL() {
        return SpaceListURL;
    }

    public String getPileDetailURL() {
        return PileDetailURL;
    }

    public String getParkingFreeURL() {
        return ParkingFreeURL;
    }

    public String getShareURL() {
        return ShareURL;
    }

    public String getUnionPayWay() {
        return unionPayWay;
    }

    public String getRechargeForegiftURL() {
        return rechargeForegiftURL;
    }

    public String getMyBalance() {
        return myBalance;
    }

    /**
     * Plain assignment with no checks; like every setter in this class, it accepts null or empty
     * values.
     */
    public void setMyBalance(String myBalance) {
        this.myBalance = myBalance;
    }

    public String getBalanceDetail() {
        return balanceDetail;
    }

    public void setBalanceDetail(String balanceDetail) {
        this.balanceDetail = balanceDetail;
    }

    public String getMsgURL() {
        return MsgURL;
    }

    public void setMsgURL(String msgURL) {
        MsgURL = msgURL;
    }

    public String getCouponRuleURL() {
        return CouponRuleURL;
    }

    public void setCouponRuleURL(String couponRuleURL) {
        CouponRuleURL = couponRuleURL;
    }

    public String getVouchersRuleURL() {
        return VouchersRuleURL;
    }

    public void setVouchersRuleURL(String vouchersRuleURL) {
        VouchersRuleURL = vouchersRuleURL;
    }

    public String getFrozenAmount() {
        return FrozenAmount;
    }

    public void setFrozenAmount(String frozenAmount) {
        FrozenAmount = frozenAmount;
    }

    /**
     * Returned raw, with no unit conversion or validation.
     */
    public String getSearchRadius() {
        return SearchRadius;
    }

    public void setSearchRadius(String searchRadius) {
        SearchRadius = searchRadius;
    }

    public String getServicePhone() {
        return ServicePhone;
    }

    public void setServicePhone(String servicePhone) {
        ServicePhone = servicePhone;
    }


    public String getSeekEVCTime() {
        return SeekEVCTime;
    }

    public void setSeekEVCTime(String seekEVCTime) {
        SeekEVCTime = seekEVCTime;
    }

    public String getValuationRulesURL() {
        return ValuationRulesURL;
    }

    public void setValuationRulesURL(String valuationRulesURL) {
        ValuationRulesURL = valuationRulesURL;
    }

    public String getAboutUsURL() {
        return AboutUsURL;
    }

    public void setAboutUsURL(String aboutUsURL) {
        AboutUsURL = aboutUsURL;
    }

    public String getFAQURL() {
        return FAQURL;
    }

    public void setFAQURL(String FAQURL) {
        this.FAQURL = FAQURL;
    }

    public String getInstructionsURL() {
        return InstructionsURL;
    }

    public void setInstructionsURL(String instructionsURL) {
        InstructionsURL = instructionsURL;
    }

    public String getServiceAgreementURL() {
        return ServiceAgreementURL;
    }

    public void setServiceAgreementURL(String serviceAgreementURL) {
        ServiceAgreementURL = serviceAgreementURL;
    }

    public String getUserRegulationsURL() {
        return UserRegulationsURL;
    }

    public void setUserRegulationsURL(String userRegulationsURL) {
        UserRegulationsURL = userRegulationsURL;
    }

    /**
     * ADURL and ADDetailURL are separate fields, and the detail address is not derived from ADURL.
     */
    public String getADURL() {
        return ADURL;
    }

    public void setADURL(String ADURL) {
        this.ADURL = ADURL;
    }

    public String getADDetailURL() {
        return ADDetailURL;
    }

    public void setADDetailURL(String ADDetailURL) {
        this.ADDetailURL = ADDetailURL;
    }

    /**
     * The four intermediate-page addresses for recharge and payment outcomes are held separately,
     * so each one must be set on its own.
     */
    public String getPaySuccessURL() {
        return PaySuccessURL;
    }

    public void setPaySuccessURL(String paySuccessURL) {
        PaySuccessURL = paySuccessURL;
    }

    public String getPayFailURL() {
        return PayFailURL;
    }

    public void setPayFailURL(String payFailURL) {
        PayFailURL = payFailURL;
    }

    public String getConsumeSuccessURL() {
        return ConsumeSuccessURL;
    }

    public void setConsumeSuccessURL(String consumeSuccessURL) {
        ConsumeSuccessURL = consumeSuccessURL;
    }

    public String getConsumeFailURL() {
        return ConsumeFailURL;
    }

    public void setConsumeFailURL(String consumeFailURL) {
        ConsumeFailURL = consumeFailURL;
    }

    public String getIconURL() {
        return IconURL;
    }

    public void setIconURL(String iconURL) {
        IconURL = iconURL;
    }

    /**
     * This is the only int setting, so an unset value reads as 0 and cannot be told apart from an
     * explicit zero minutes.
     */
    public int getCityChangeWarnAlertTime() {
        return CityChangeWarnAlertTime;
    }

    public void setCityChangeWarnAlertTime(int cityChangeWarnAlertTime) {
        CityChangeWarnAlertTime = cityChangeWarnAlertTime;
    }

    /**
     * The field starts as an empty string rather than null, so this returns non-null until a
     * caller sets null.
     */
    public String getAndroidSkinURL() {
        return AndroidSkinURL;
    }

    public void setAndroidSkinURL(String androidSkinURL) {
        AndroidSkinURL = androidSkinURL;
    }

    public String getReturnAA() {
        return ReturnAA;
    }

    public void setReturnAA(String returnAA) {
        ReturnAA = returnAA;
    }

    public String getReturnAB() {
        return ReturnAB;
    }

    public void setReturnAB(String returnAB) {
        ReturnAB = returnAB;
    }

    public String getDispServicePhone() {
        return DispServicePhone;
    }

    public void setDispServicePhone(String dispServicePhone) {
        DispServicePhone = dispServicePhone;
    }

    public String getRentalOperatorURL() {
        return RentalOperatorURL;
    }

    public void setRentalOperatorURL(String rentalOperatorURL) {
        RentalOperatorURL = rentalOperatorURL;
    }

    /**
     * InvoiceType is a plain string, not an enum, so any value passes through.
     */
    public String getInvoiceType() {
        return InvoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        InvoiceType = invoiceType;
    }

    public String getAppBootPage() {
        return AppBootPage;
    }

    public void setAppBootPage(String appBootPage) {
        AppBootPage = appBootPage;
    }

    /**
     * AppBootPageHref is independent of AppBootPage, and setting one leaves the other unchanged.
     */
    public String getAppBootPageHref() {
        return AppBootPageHref;
    }

    public void setAppBootPageHref(String appBootPageHref) {
        AppBootPageHref = appBootPageHref;
    }
}
