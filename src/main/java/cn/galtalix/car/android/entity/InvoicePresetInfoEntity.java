/*
 * Holds a saved invoice preset: title and content, taxpayer and bank details, a contact, and a
 * postal address given as province, city and area code/name pairs plus a detail line. Every field
 * is a string, and each setter stores its argument exactly as given. No setter checks its input,
 * and no field is derived from another.
 */
package cn.galtalix.car.android.entity;

public class InvoicePresetInfoEntity {
	private String ID;
	private String AppID;
	private String CusID;
	private String Invoicetitle;
	private String InvoiceContent;
	/**
	 * Taxpayer number, bank name and card number are kept as raw text with no format check.
	 */
	private String TaxpayerNumber;
	private String RegAddress;
	private String RegTelephone;
	private String BankName;
	private String BankCardNo;
	private String LinkMan;
	private String LinkTel;
	/**
	 * LocalArea sits beside the per-level province, city and area fields and is set independently,
	 * so it can disagree with them.
	 */
	private String LocalArea;
	/**
	 * Each code is paired with a name, but setting a code does not update its name, so callers
	 * must set both.
	 */
	private String ProvinceCode;
	private String ProvinceName;
	private String CityCode;
	private String CityName;
	private String AreaCode;
	private String AreaName;
	private String DetilsAddress;
	/**
	 * A string rather than a boolean, so callers compare its text to decide whether this preset is
	 * the default.
	 */
	private String IsDefault;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getAppID() {
		return AppID;
	}

	public void setAppID(String appID) {
		AppID = appID;
	}

	public String getCusID() {
		return CusID;
	}

	public void setCusID(String cusID) {
		CusID = cusID;
	}

	public String getInvoicetitle() {
		return Invoicetitle;
	}

	public void setInvoicetitle(String invoicetitle) {
		Invoicetitle = invoicetitle;
	}

	public String getInvoiceContent() {
		return InvoiceContent;
	}

	public void setInvoiceContent(String invoiceContent) {
		InvoiceContent = invoiceContent;
	}

	public String getTaxpayerNumber() {
		return TaxpayerNumber;
	}

	public void setTaxpayerNumber(String taxpayerNumber) {
		TaxpayerNumber = taxpayerNumber;
	}

	public String getRegAddress() {
		return RegAddress;
	}

	public void setRegAddress(String regAddress) {
		RegAddress = regAddress;
	}

	public String getRegTelephone() {
		return RegTelephone;
	}

	public void setRegTelephone(String regTelephone) {
		RegTelephone = regTelephone;
	}

	public String getBankName() {
		return BankName;
	}

	public void setBankName(String bankName) {
		BankName = bankName;
	}

	public String getBankCardNo() {
		return BankCardNo;
	}

	public void setBankCardNo(String bankCardNo) {
		BankCardNo = bankCardNo;
	}

	public String getLinkMan() {
		return LinkMan;
	}

	public void setLinkMan(String linkMan) {
		LinkMan = linkMan;
	}

	public String getLinkTel() {
		return LinkTel;
	}

	public void setLinkTel(String linkTel) {
		LinkTel = linkTel;
	}

	public String getProvinceCode() {
		return ProvinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		ProvinceCode = provinceCode;
	}

	public String getProvinceName() {
		return ProvinceName;
	}

	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}

	public String getCityCode() {
		return CityCode;
	}

	public void setCityCode(String cityCode) {
		CityCode = cityCode;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public String getAreaCode() {
		return AreaCode;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}

	public String getAreaName() {
		return AreaName;
	}

	public void setAreaName(String areaName) {
		AreaName = areaName;
	}

	public String getDetilsAddress() {
		return DetilsAddress;
	}

	public void setDetilsAddress(String detilsAddress) {
		DetilsAddress = detilsAddress;
	}

	public String getIsDefault() {
		return IsDefault;
	}

	public void setIsDefault(String isDefault) {
		IsDefault = isDefault;
	}

	/**
	 * Accessors for LocalArea come last, out of field order, but behave like the others.
	 */
	public String getLocalArea() {
		return LocalArea;
	}

	public void setLocalArea(String localArea) {
		LocalArea = localArea;
	}
}
