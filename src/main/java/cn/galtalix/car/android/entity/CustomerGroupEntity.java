/*
 * Customer group record with a code, an ID, a display name, the owning rental operator ID, an
 * enable flag and a note. CustomersEntity holds a list of these, and every field is a String read
 * or set directly.
 */
package cn.galtalix.car.android.entity;

/**
 * 客户分组实体类
 */
public class CustomerGroupEntity {

    private String CusGroupCode;//客户分组编码
    private String CusGroupID;//客户分组唯一标识
    private String CusGroupName ;//客户分组名称
    private String ROID;//租赁商唯一标识
    /**
     * The enable flag is text, not a boolean, so callers compare its string value.
     */
    private String Enable;//启用标识
    private String Note;//描述

    public String getCusGroupCode() {
        return CusGroupCode;
    }

    public void setCusGroupCode(String cusGroupCode) {
        CusGroupCode = cusGroupCode;
    }

    public String getCusGroupID() {
        return CusGroupID;
    }

    public void setCusGroupID(String cusGroupID) {
        CusGroupID = cusGroupID;
    }

    public String getCusGroupName() {
        return CusGroupName;
    }

    public void setCusGroupName(String cusGroupName) {
        CusGroupName = cusGroupName;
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
