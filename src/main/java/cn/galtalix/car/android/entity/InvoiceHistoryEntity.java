/*
 * Holds one row of invoice application history: an identifier, time, float amount, state code with
 * its display name, and an invoice flag, each set and read through plain accessors.
 */
package cn.galtalix.car.android.entity;

public class InvoiceHistoryEntity {
	private String ID;
	private String ApplyTime;
	/**
	 * Float, unlike the other fields, so callers format the amount themselves.
	 */
	private float ApplyMoney;
	private String ApplyState;

	/**
	 * Stored separately from ApplyState; setting one leaves the other unchanged.
	 */
	private String ApplyStateName;
	private String InvoiceFlag;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getApplyTime() {
		return ApplyTime;
	}

	public void setApplyTime(String applyTime) {
		ApplyTime = applyTime;
	}

	public float getApplyMoney() {
		return ApplyMoney;
	}

	public void setApplyMoney(float applyMoney) {
		ApplyMoney = applyMoney;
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

	public String getInvoiceFlag() {
		return InvoiceFlag;
	}

	public void setInvoiceFlag(String invoiceFlag) {
		InvoiceFlag = invoiceFlag;
	}
}
