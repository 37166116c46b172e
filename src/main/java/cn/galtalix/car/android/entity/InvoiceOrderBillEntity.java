/*
 * Holds one order's billing line for invoicing: vehicle licence, order id and code, fiscal year
 * and period, two tax-inclusive amounts and the pay time, all as strings.
 */
package cn.galtalix.car.android.entity;

public class InvoiceOrderBillEntity {

	/**
	 * The fields are public as well as having accessors, so a direct assignment bypasses the
	 * setter and is read back unchanged by the getter.
	 */
	public String EVCLicense;
	public String OrderID;
	public String OrderCode;
	public String FiscalYear;
	public String FiscalPeriod;
	/**
	 * Amounts are strings, so any sum or comparison must parse them first; a null or non-numeric
	 * value fails at that parse, not here.
	 */
	public String BillTaxInAmount;
	public String APTaxInAmount;
	public String PayTime;

	public String getEVCLicense() {
		return EVCLicense;
	}

	public void setEVCLicense(String EVCLicense) {
		this.EVCLicense = EVCLicense;
	}

	public String getOrderID() {
		return OrderID;
	}

	public void setOrderID(String OrderID) {
		this.OrderID = OrderID;
	}

	public String getOrderCode() {
		return OrderCode;
	}

	public void setOrderCode(String OrderCode) {
		this.OrderCode = OrderCode;
	}

	public String getFiscalYear() {
		return FiscalYear;
	}

	public void setFiscalYear(String FiscalYear) {
		this.FiscalYear = FiscalYear;
	}

	public String getFiscalPeriod() {
		return FiscalPeriod;
	}

	public void setFiscalPeriod(String FiscalPeriod) {
		this.FiscalPeriod = FiscalPeriod;
	}

	public String getBillTaxInAmount() {
		return BillTaxInAmount;
	}

	public void setBillTaxInAmount(String BillTaxInAmount) {
		this.BillTaxInAmount = BillTaxInAmount;
	}

	public String getAPTaxInAmount() {
		return APTaxInAmount;
	}

	public void setAPTaxInAmount(String APTaxInAmount) {
		this.APTaxInAmount = APTaxInAmount;
	}

	public String getPayTime() {
		return PayTime;
	}

	public void setPayTime(String PayTime) {
		this.PayTime = PayTime;
	}
}
