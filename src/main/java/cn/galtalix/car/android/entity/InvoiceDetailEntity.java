/*
 * Holds one invoice application as fourteen strings and a float amount, and lets it pass between
 * Android components as a Parcel. writeToParcel flattens the fifteen fields in a fixed sequence.
 * The protected Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two lists must always change together. The public no-argument constructor and
 * the setters are the other way to build an instance.
 */
package cn.galtalix.car.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable copy of one invoice application.
 */
public class InvoiceDetailEntity implements Parcelable {
	private String BizType;
	private String ApplyCode;
	private String ID;
	private String Invoicetitle;
	private String InvoiceContent;
	/**
	 * Kept as a float rather than a string, so the parcel uses writeFloat and readFloat for this
	 * one slot.
	 */
	private float InvoiceMoney;
	private String LinkMan;
	private String LinkTel;
	private String LocalArea;
	private String DetilsAddress;
	private String ApplyTime;
	private String ExpressNum;
	private String ExpressCompany;
	private String ApplyState;
	private String ApplyStateName;

	public String getBizType() {
		return BizType;
	}

	public void setBizType(String bizType) {
		BizType = bizType;
	}

	public String getApplyCode() {
		return ApplyCode;
	}

	public void setApplyCode(String applyCode) {
		ApplyCode = applyCode;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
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

	public float getInvoiceMoney() {
		return InvoiceMoney;
	}

	public void setInvoiceMoney(float invoiceMoney) {
		InvoiceMoney = invoiceMoney;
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

	public String getLocalArea() {
		return LocalArea;
	}

	public void setLocalArea(String localArea) {
		LocalArea = localArea;
	}

	public String getDetilsAddress() {
		return DetilsAddress;
	}

	public void setDetilsAddress(String detilsAddress) {
		DetilsAddress = detilsAddress;
	}

	public String getApplyTime() {
		return ApplyTime;
	}

	public void setApplyTime(String applyTime) {
		ApplyTime = applyTime;
	}

	public String getExpressNum() {
		return ExpressNum;
	}

	public void setExpressNum(String expressNum) {
		ExpressNum = expressNum;
	}

	public String getExpressCompany() {
		return ExpressCompany;
	}

	public void setExpressCompany(String expressCompany) {
		ExpressCompany = expressCompany;
	}

	public String getApplyState() {
		return ApplyState;
	}

	public void setApplyState(String applyState) {
		ApplyState = applyState;
	}

	public String getApplyStateName() {
		return ApplyStateName;
	}

	public void setApplyStateName(String applyStateName) {
		ApplyStateName = applyStateName;
	}

	/**
	 * Leaves every string null and the amount at 0, so the setters can fill fields in any order.
	 */
	public InvoiceDetailEntity() {
	}

	/**
	 * Returns 0 because no field holds a file descriptor, so the parcel needs no special-content
	 * flag.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes ID first and BizType and ApplyCode last, which is not declaration order. The Parcel
	 * constructor relies on this exact sequence: adding, removing or reordering one write without
	 * the matching read moves every later value into the wrong field. The flags argument is not
	 * used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.ID);
		dest.writeString(this.Invoicetitle);
		dest.writeString(this.InvoiceContent);
		dest.writeFloat(this.InvoiceMoney);
		dest.writeString(this.LinkMan);
		dest.writeString(this.LinkTel);
		dest.writeString(this.LocalArea);
		dest.writeString(this.DetilsAddress);
		dest.writeString(this.ApplyTime);
		dest.writeString(this.ExpressNum);
		dest.writeString(this.ExpressCompany);
		dest.writeString(this.ApplyState);
		dest.writeString(this.ApplyStateName);
		dest.writeString(this.BizType);
		dest.writeString(this.ApplyCode);
	}

	/**
	 * Reads in writeToParcel's order: three strings, the float, then eleven strings. For example,
	 * a parcel written with InvoiceMoney 12.5 yields 12.5 from the fourth slot, and BizType and
	 * ApplyCode come from the last two slots.
	 */
	protected InvoiceDetailEntity(Parcel in) {
		this.ID = in.readString();
		this.Invoicetitle = in.readString();
		this.InvoiceContent = in.readString();
		this.InvoiceMoney = in.readFloat();
		this.LinkMan = in.readString();
		this.LinkTel = in.readString();
		this.LocalArea = in.readString();
		this.DetilsAddress = in.readString();
		this.ApplyTime = in.readString();
		this.ExpressNum = in.readString();
		this.ExpressCompany = in.readString();
		this.ApplyState = in.readString();
		this.ApplyStateName = in.readString();
		this.BizType = in.readString();
		this.ApplyCode = in.readString();
	}

	/**
	 * Android finds this static field by the name CREATOR to rebuild instances; createFromParcel
	 * hands the parcel to the protected constructor.
	 */
	public static final Parcelable.Creator<InvoiceDetailEntity> CREATOR = new Parcelable.Creator<InvoiceDetailEntity>() {
		@Override
		public InvoiceDetailEntity createFromParcel(Parcel source) {
			return new InvoiceDetailEntity(source);
		}

		// Returns an array of the requested size with every slot null.
		@Override
		public InvoiceDetailEntity[] newArray(int size) {
			return new InvoiceDetailEntity[size];
		}
	};
}
