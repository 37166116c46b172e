/*
 * Holds a rental operator's details: identifiers, name, contact, capital, legal and state fields,
 * address, banking fields and a note. Every value is a String, copied in and out unchanged by
 * plain accessors, with no validation or parsing.
 */
package cn.galtalix.car.android.entity;

/**
 * 运营商信息Entity
 */
public class RentalOperatorEntity {

	/** 运营商关联ID */
	private String ROID;
	/**
	 * Code is kept alongside ROID, and nothing here ties the two together, so each one must be set
	 * on its own.
	 */
	private String Code;
	/** 运营商名称 */
	private String Name;
	/**
	 * The registration date stays a string, so its format is whatever the source provides.
	 */
	private String RegDate;
	private String LinkMan;
	/** 联系电话 */
	private String LinkTel;
	/** 营运资金 */
	private String OperCapital;
	private String LegalRepresentative;
	/**
	 * State is raw text, so callers compare strings rather than a typed status.
	 */
	private String State;
	/** 评价分类 */
	private String OperType;
	/** 办公地址 */
	private String OperAddress;
	/**
	 * The bank name and card number are held as plain strings with no masking or checks.
	 */
	private String BaseBankName;
	private String BaseCardNo;
	private String Note;

	public String getBaseBankName() {
		return BaseBankName;
	}

	public void setBaseBankName(String baseBankName) {
		BaseBankName = baseBankName;
	}

	public String getBaseCardNo() {
		return BaseCardNo;
	}

	public void setBaseCardNo(String baseCardNo) {
		BaseCardNo = baseCardNo;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getLegalRepresentative() {
		return LegalRepresentative;
	}

	public void setLegalRepresentative(String legalRepresentative) {
		LegalRepresentative = legalRepresentative;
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

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getNote() {
		return Note;
	}

	public void setNote(String note) {
		Note = note;
	}

	public String getOperAddress() {
		return OperAddress;
	}

	public void setOperAddress(String operAddress) {
		OperAddress = operAddress;
	}

	public String getOperCapital() {
		return OperCapital;
	}

	public void setOperCapital(String operCapital) {
		OperCapital = operCapital;
	}

	public String getOperType() {
		return OperType;
	}

	public void setOperType(String operType) {
		OperType = operType;
	}

	public String getRegDate() {
		return RegDate;
	}

	public void setRegDate(String regDate) {
		RegDate = regDate;
	}

	public String getROID() {
		return ROID;
	}

	public void setROID(String rOID) {
		ROID = rOID;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}
}
