/*
 * Customer grade record with an ID, a code, a display name, the owning rental operator ID, an
 * enable flag and a note. CustomersEntity holds one of these as the customer's grade, and every
 * field is a String read or set directly.
 */
package cn.galtalix.car.android.entity;

/**
 * 客户等级实体类
 */
public class CustomerGradeEntity {

    private String CusGradeID ;//客户等级唯一标识
    private String CusGradeCode;//客户等级编码
    private String CusGradeName;//客户等级名称
    private String ROID;//租赁商唯一标识
    /**
     * The enable flag is text, not a boolean, so callers compare its string value.
     */
    private String Enable;//启用标识
    private String Note;//描述

    public String getCusGradeCode() {
        return CusGradeCode;
    }

    public void setCusGradeCode(String cusGradeCode) {
        CusGradeCode = cusGradeCode;
    }

    public String getCusGradeID() {
        return CusGradeID;
    }

    public void setCusGradeID(String cusGradeID) {
        CusGradeID = cusGradeID;
    }

    public String getCusGradeName() {
        return CusGradeName;
    }

    public void setCusGradeName(String cusGradeName) {
        CusGradeName = cusGradeName;
    }

    public String getEnable() {
        return Enable;
    }

    public void setEnable(String enable) {
        Enable = enable;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public String getROID() {
        return ROID;
    }

    public void setROID(String ROID) {
        this.ROID = ROID;
    }
}
