/*
 * Holds one rental order with its token, state, sort, vehicle number, balance, two rental-location
 * entities, price policy, vehicle info, search and duration times and bill amount, extending
 * BaseEntity. getOrderToken is the only accessor with logic: when OrderToken is null or empty it
 * copies Token into it before returning. toString gives a short id-and-vehicle summary.
 */
package cn.galtalix.car.android.entity;

import android.text.TextUtils;

public class OrderEntity extends BaseEntity {
	private String OrderID;
	private String OrderCode;
	private String OrderApplyTime;
	private String OrderStartTime;
	private String OrderToken;
	private String OrderState;
	private String OrderSort;
	private String EVCENo;
	private String UsableBalance;
	/**
	 * rlLocation and RentalLocation are separate fields of the same type, each with its own
	 * accessor pair, so setting one never fills the other.
	 */
	private RentalLocationListEntity rlLocation;
	private RentalLocationListEntity RentalLocation;
	private PricePolicyEntity PricePolicy;
	private EVCInfoEntity EVCInfo;
	/**
	 * Both times are ints that default to 0 when never assigned.
	 */
	private int SeekEVCTime;
	private int DurationTime;
	/**
	 * Read only as the fallback in getOrderToken; no accessor in this class exposes it directly.
	 */
	private String Token;
	private String billAmount;

    private String ReturnEvcTime;

	public String getReturnEvcTime() {
		return ReturnEvcTime;
	}

	public void setReturnEvcTime(String returnEvcTime) {
		ReturnEvcTime = returnEvcTime;
	}

	public RentalLocationListEntity getRlLocation() {
		return rlLocation;
	}

	public void setRlLocation(RentalLocationListEntity rlLocation) {
		this.rlLocation = rlLocation;
	}

	public String getBillAmount() {
		return billAmount;
	}

	public void setBillAmount(String billAmount) {
		this.billAmount = billAmount;
	}

	public String getOrderState() {
		return OrderState;
	}

	public void setOrderState(String orderState) {
		OrderState = orderState;
	}

	public int getSeekEVCTime() {
		return SeekEVCTime;
	}

	public void setSeekEVCTime(int seekEVCTime) {
		SeekEVCTime = seekEVCTime;
	}

	// Falls back to Token when OrderToken is missing
	public String getOrderToken() {
		// TextUtils.isEmpty is true for both null and "". For example, with OrderToken "" and
		// Token "abc", this returns "abc" and leaves OrderToken as "abc" for later calls. If Token
		// is also null, OrderToken becomes null and the check runs again on the next call.
		if(TextUtils.isEmpty(OrderToken)){
			OrderToken = Token;
		}
		return OrderToken;
	}

	/**
	 * A non-empty value set here wins over Token from then on; setting null or "" brings the
	 * fallback back.
	 */
	public void setOrderToken(String orderToken) {
		OrderToken = orderToken;
	}

	public String getUsableBalance() {
		return UsableBalance;
	}

	public void setUsableBalance(String usableBalance) {
		UsableBalance = usableBalance;
	}

	public String getOrderID() {
		return OrderID;
	}

	public void setOrderID(String orderID) {
		OrderID = orderID;
	}

	public String getOrderApplyTime() {
		return OrderApplyTime;
	}

	public void setOrderApplyTime(String orderApplyTime) {
		OrderApplyTime = orderApplyTime;
	}

	public String getOrderStartTime() {
		return OrderStartTime;
	}

	public void setOrderStartTime(String orderStartTime) {
		OrderStartTime = orderStartTime;
	}

	public int getDurationTime() {
		return DurationTime;
	}

	public void setDurationTime(int durationTime) {
		DurationTime = durationTime;
	}

	public String getEVCENo() {
		return EVCENo;
	}

	public void setEVCENo(String EVCENo) {
		this.EVCENo = EVCENo;
	}

	public String getOrderCode() {
		return OrderCode;
	}

	public void setOrderCode(String orderCode) {
		OrderCode = orderCode;
	}

	public String getOrderSort() {
		return OrderSort;
	}

	public void setOrderSort(String orderSort) {
		OrderSort = orderSort;
	}

	public PricePolicyEntity getPricePolicy() {
		return PricePolicy;
	}

	public void setPricePolicy(PricePolicyEntity pricePolicy) {
		PricePolicy = pricePolicy;
	}

	public RentalLocationListEntity getRentalLocation() {
		return RentalLocation;
	}

	public void setRentalLocation(RentalLocationListEntity rentalLocation) {
		RentalLocation = rentalLocation;
	}

	public EVCInfoEntity getEVCInfo() {
		return EVCInfo;
	}

	public void setEVCInfo(EVCInfoEntity EVCInfo) {
		this.EVCInfo = EVCInfo;
	}

	/**
	 * Prints the order id and whether vehicle info is present, e.g. "42 / true", or "null / false"
	 * when neither is set.
	 */
	@Override
	public String toString() {
		return OrderID + " / " + (EVCInfo != null);
	}
}
