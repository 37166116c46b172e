/*
 * Carries one order's billing record: amounts with and without tax, bookkeeping and settlement
 * flags, fiscal period and year, order timing, cancel and pause details, and links to customer,
 * vehicle, ROID and a token. Every field is a String, money, times and flags included, so callers
 * must parse amounts and compare flag codes themselves. The class only stores and returns what it
 * is given; it computes and validates nothing, and it adds these fields on top of BaseEntity.
 * EVCOrderBillsJourneyEntity extends it with display fields.
 */
package cn.galtalix.car.android.entity;

public class EVCOrderBillsEntity extends BaseEntity {
    /**
     * Amounts are text, so sums or comparisons need parsing first. String order is not numeric
     * order: "9.00" sorts after "10.00".
     */
    private String APTaxExAmount;// 不含税应收金额
    /**
     * Paired with the tax-exclusive amount above. Nothing here keeps the two consistent, so each
     * one must be set separately.
     */
    private String APTaxInAmount;// 含税应收金额
    private String BillTaxExAmount;// 不含税账单金额
    private String BillTaxInAmount;// 含税账单金额
    private String BookKeepDate;// 记账日期
    /**
     * Flag codes stay strings. Compare them with a literal's equals, such as "1".equals(flag),
     * because a null flag matches neither "0" nor "1" and won't throw that way.
     */
    private String BookKeepFlag;// 记账标记 0：未记，1：已记
    private String BookKeeper;// 记账人
    private String CusID;// 客户ID
    private String EVCID;// 车辆ID
    private String FiscalPeriod;// 会计期间
    private String FiscalYear;// 会计年度
    private String IsPause;// 是否暂停
    private String IsPayFlag;// 标记是否已付款(0未付1已付)
    /**
     * Times are stored as received text, with no parsing or format check in this class.
     */
    private String OrderApplyTime;// 订单申请时间
    private String OrderCancelReason;// 订单取消原因
    private String OrderCancelTime;// 订单取消时间
    private String OrderCode;// 订单号码
    /**
     * Held as given; it is not derived from the start and end times, so the three values can
     * disagree.
     */
    private String OrderDuration;// 行程持续时间
    private String OrderEndTime;// 行程结束时间
    private String OrderID;// 订单ID
    private String OrderStartTime;// 行程开始时间 用车开始时间
    /**
     * A free-form state string; no set of allowed values is enforced here.
     */
    private String OrderState;// 订单状态(待支付 支付成功)
    private String OrderType;// 订单类型类别(用车 在途)
    private String PauseTime;// 暂停时间
    /**
     * Deductions come as the same tax-exclusive and tax-inclusive pair as the bill and receivable
     * amounts, and none of the three pairs is computed from the others.
     */
    private String ReduceTaxExAmount;// 扣减不含税金额
    private String ReduceTaxInAmount;// 扣减含税金额
    private String ROID;// 租赁公司ID
    private String SettleDate;// 结算日期
    private String SettleFlag;// 结算标记 0:未结算，1 已结算
    private String Token;// 口令

    /**
     * Setters overwrite the field without any check, so null or malformed text is kept exactly as
     * passed.
     */
    public String getAPTaxExAmount() {
        return APTaxExAmount;
    }

    public void setAPTaxExAmount(String APTaxExAmount) {
        this.APTaxExAmount = APTaxExAmount;
    }

    public String getAPTaxInAmount() {
        return APTaxInAmount;
    }

    public void setAPTaxInAmount(String APTaxInAmount) {
        this.APTaxInAmount = APTaxInAmount;
    }

    public String getBillTaxExAmount() {
        return BillTaxExAmount;
    }

    public void setBillTaxExAmount(String billTaxExAmount) {
        BillTaxExAmount = billTaxExAmount;
    }

    public String getBillTaxInAmount() {
        return BillTaxInAmount;
    }

    public void setBillTaxInAmount(String billTaxInAmount) {
        BillTaxInAmount = billTaxInAmount;
    }

    public String getBookKeepDate() {
        return BookKeepDate;
    }

    public void setBookKeepDate(String bookKeepDate) {
        BookKeepDate = bookKeepDate;
    }

    public String getBookKeeper() {
        return BookKeeper;
    }

    public void setBookKeeper(String bookKeeper) {
        BookKeeper = bookKeeper;
    }

    public String getBookKeepFlag() {
        return BookKeepFlag;
    }

    public void setBookKeepFlag(String bookKeepFlag) {
        BookKeepFlag = bookKeepFlag;
    }

    public String getCusID() {
        return CusID;
    }

    public void setCusID(String cusID) {
        CusID = cusID;
    }

    public String getEVCID() {
        return EVCID;
    }

    public void setEVCID(String EVCID) {
        this.EVCID = EVCID;
    }

    public String getFiscalPeriod() {
        return FiscalPeriod;
    }

    public void setFiscalPeriod(String fiscalPeriod) {
        FiscalPeriod = fiscalPeriod;
    }

    public String getFiscalYear() {
        return FiscalYear;
    }

    public void setFiscalYear(String fiscalYear) {
        FiscalYear = fiscalYear;
    }

    public String getIsPause() {
        return IsPause;
    }

    public void setIsPause(String isPause) {
        IsPause = isPause;
    }

    public String getIsPayFlag() {
        return IsPayFlag;
    }

    public void setIsPayFlag(String isPayFlag) {
        IsPayFlag = isPayFlag;
    }

    public String getOrderApplyTime() {
        return OrderApplyTime;
    }

    public void setOrderApplyTime(String orderApplyTime) {
        OrderApplyTime = orderApplyTime;
    }

    public String getOrderCancelReason() {
        return OrderCancelReason;
    }

    public void setOrderCancelReason(String orderCancelReason) {
        OrderCancelReason = orderCancelReason;
    }

    public String getOrderCancelTime() {
        return OrderCancelTime;
    }

    public void setOrderCancelTime(String orderCancelTime) {
        OrderCancelTime = orderCancelTime;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getOrderDuration() {
        return OrderDuration;
    }

    public void setOrderDuration(String orderDuration) {
        OrderDuration = orderDuration;
    }

    public String getOrderEndTime() {
        return OrderEndTime;
    }

    public void setOrderEndTime(String orderEndTime) {
        OrderEndTime = orderEndTime;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getOrderStartTime() {
        return OrderStartTime;
    }

    public void setOrderStartTime(String orderStartTime) {
        OrderStartTime = orderStartTime;
    }

    public String getOrderState() {
        return OrderState;
    }

    public void setOrderState(String orderState) {
        OrderState = orderState;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getPauseTime() {
        return PauseTime;
    }

    public void setPauseTime(String pauseTime) {
        PauseTime = pauseTime;
    }

    public String getReduceTaxExAmount() {
        return ReduceTaxExAmount;
    }

    public void setReduceTaxExAmount(String reduceTaxExAmount) {
        ReduceTaxExAmount = reduceTaxExAmount;
    }

    public String getReduceTaxInAmount() {
        return ReduceTaxInAmount;
    }

    public void setReduceTaxInAmount(String reduceTaxInAmount) {
        ReduceTaxInAmount = reduceTaxInAmount;
    }

    public String getROID() {
        return ROID;
    }

    public void setROID(String ROID) {
        this.ROID = ROID;
    }

    public String getSettleDate() {
        return SettleDate;
    }

    public void setSettleDate(String settleDate) {
        SettleDate = settleDate;
    }

    public String getSettleFlag() {
        return SettleFlag;
    }

    public void setSettleFlag(String settleFlag) {
        SettleFlag = settleFlag;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
