/*
 * Holds the detail of one rental order: start and end times, vehicle licence, brand, model and
 * image, pick-up and return places, distance, itinerary steps, bill total, payment channel,
 * duration, cost breakdown, order code, violation state and a payment marker. Values are strings
 * except the itinerary list, and each setter stores its argument as given.
 */
package cn.galtalix.car.android.entity;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailEntity {
	private String OrderStartTime;
	private String OrderEndTime;
	private String EVCLicense;
	private String EVCBName;//车的品牌
	private String EVCMName;// 车型
	private String BeginRLName;// 取车地点
	private String EndRLName;// 还车地点
	/**
	 * Distance is a string, so callers parse it before any arithmetic.
	 */
	private String KM;
	/**
	 * Stored by reference: the setter keeps the caller's list and the getter returns that same
	 * list, so changes by either side show on both.
	 */
	private List<ItineraryDetailEntity> ItineraryDetail;// 行程信息
	private String BillAmount;// 费用总计信息
	private String PayChannel;// 支付方式
	private String OrderTimes;// 订单用时
	private String CostDetail;// 费用明细
	private String OrderCode;
	/**
	 * PeccancyState and PeccancyStateName are set independently; changing one does not update the
	 * other.
	 */
	private String PeccancyState;
	private String PeccancyStateName;

	/**
	 * A vehicle state string kept separate from the order's payment and violation states.
	 */
	private String EvcState;

	private String CarModelImg;

	// 作为标记，判断是否支付
	private String IsPayState;

	public String getIsPayState() {
		return IsPayState;
	}

	public void setIsPayState(String isPayState) {
		IsPayState = isPayState;
	}

	public String getCarModelImg() {
		return CarModelImg;
	}

	public void setCarModelImg(String carModelImg) {
		CarModelImg = carModelImg;
	}

	public String getEvcState() {
		return EvcState;
	}

	public void setEvcState(String evcState) {
		EvcState = evcState;
	}

	public String getEVCLicense() {
		return EVCLicense;
	}

	public void setEVCLicense(String EVCLicense) {
		this.EVCLicense = EVCLicense;
	}

	public String getOrderStartTime() {
		return OrderStartTime;
	}

	public void setOrderStartTime(String orderStartTime) {
		OrderStartTime = orderStartTime;
	}

	public String getOrderEndTime() {
		return OrderEndTime;
	}

	public void setOrderEndTime(String orderEndTime) {
		OrderEndTime = orderEndTime;
	}

	/**
	 * A second accessor pair for the same EVCLicense field, so a write through setEVCLicen or
	 * setEVCLicense is seen by both getters.
	 */
	public String getEVCLicen() {
		return EVCLicense;
	}

	public void setEVCLicen(String EVCLicen) {
		this.EVCLicense = EVCLicen;
	}

	public String getEVCBName() {
		return EVCBName;
	}

	public void setEVCBName(String EVCBName) {
		this.EVCBName = EVCBName;
	}

	public String getEVCMName() {
		return EVCMName;
	}

	public void setEVCMName(String EVCMName) {
		this.EVCMName = EVCMName;
	}

	public String getBeginRLName() {
		return BeginRLName;
	}

	public void setBeginRLName(String beginRLName) {
		BeginRLName = beginRLName;
	}

	public String getEndRLName() {
		return EndRLName;
	}

	public void setEndRLName(String endRLName) {
		EndRLName = endRLName;
	}

	public String getKM() {
		return KM;
	}

	public void setKM(String KM) {
		this.KM = KM;
	}

	public String getPeccancyStateName() {
		return PeccancyStateName;
	}

	public void setPeccancyStateName(String peccancyStateName) {
		PeccancyStateName = peccancyStateName;
	}

	public List<ItineraryDetailEntity> getItineraryDetail() {
		return ItineraryDetail;
	}

	public void setItineraryDetail(
			List<ItineraryDetailEntity> itineraryDetail) {
		ItineraryDetail = itineraryDetail;
	}

	public String getBillAmount() {
		return BillAmount;
	}

	public void setBillAmount(String billAmount) {
		BillAmount = billAmount;
	}

	public String getPayChannel() {
		return PayChannel;
	}

	public void setPayChannel(String payChannel) {
		PayChannel = payChannel;
	}

	public String getOrderTimes() {
		return OrderTimes;
	}

	public void setOrderTimes(String orderTimes) {
		OrderTimes = orderTimes;
	}

	public String getCostDetail() {
		return CostDetail;
	}

	public void setCostDetail(String costDetail) {
		CostDetail = costDetail;
	}

	public String getOrderCode() {
		return OrderCode;
	}

	public void setOrderCode(String orderCode) {
		OrderCode = orderCode;
	}

	public String getPeccancyState() {
		return PeccancyState;
	}

	public void setPeccancyState(String peccancyState) {
		PeccancyState = peccancyState;
	}
}
