/*
 * Customer profile carried after login or registration. It holds identity and contact fields,
 * birth date parts, an emergency contact, freeze state, authentication and payment flags, a token
 * and an open ID. Three nested objects hang off it: a CustomerGradeEntity, a RentalOperatorEntity
 * and a list of CustomerGroupEntity. Every getter and setter reads or assigns its field directly,
 * except getIdentityAuthFlag. Flags and dates are stored as Strings, so callers compare or parse
 * the text themselves.
 */
package cn.galtalix.car.android.entity;

import java.util.List;

/**
 * 登陆或注册成功返回实体类
 */
public class CustomersEntity extends BaseEntity {



    /**
     * The card-binding flag is held as text, and nothing here maps it to true or false.
     */
    private String CreditCardBindFlag;//绑定信用卡标识

    private String PayType;//预授权和非预授权

    private String CarRange;//车型

    private String AuthState;//认证状态

    /**
     * The birth date is kept as three separate strings for day, month and year. Each is set and
     * read on its own, and nothing here combines or validates them.
     */
    private String BrithDay;//生日 日
    private String BrithMon;
    private String BrithYear;

    /**
     * Despite the is prefix, this returns the stored String, which may be null. The accessor
     * spells the name differently from the ExistsMsgUnRead field.
     */
    public String isExsitsMsgUnRead() {
        return ExistsMsgUnRead;
    }

    public void setExsitsMsgUnRead(String exsitsMsgUnRead) {
        ExistsMsgUnRead = exsitsMsgUnRead;
    }

    private String ExistsMsgUnRead;//是否有未读消息

    public String getCarRange() {
        return CarRange;
    }

    public void setCarRange(String carRange) {
        CarRange = carRange;
    }

    public String getBrithDay() {
        return BrithDay;
    }

    public void setBrithDay(String brithDay) {
        BrithDay = brithDay;
    }

    public String getBrithMon() {
        return BrithMon;
    }

    public void setBrithMon(String brithMon) {
        BrithMon = brithMon;
    }

    public String getBrithYear() {
        return BrithYear;
    }

    public void setBrithYear(String brithYear) {
        BrithYear = brithYear;
    }
    public String getCreditCardBindFlag() {
        return CreditCardBindFlag;
    }

    public void setCreditCardBindFlag(String creditCardBindFlag) {
        CreditCardBindFlag = creditCardBindFlag;
    }

    /**
     * Both the nested grade object and the plain CusGradeID string are stored, and no code here
     * keeps the two in step.
     */
    public CustomerGradeEntity getCusGradeByID() {
        return CusGradeByID;
    }

    public void setCusGradeByID(CustomerGradeEntity cusGradeByID) {
        CusGradeByID = cusGradeByID;
    }

    public String getCusGradeID() {
        return CusGradeID;
    }

    public void setCusGradeID(String cusGradeID) {
        CusGradeID = cusGradeID;
    }

    public String getCusGroupID() {
        return CusGroupID;
    }

    public void setCusGroupID(String cusGroupID) {
        CusGroupID = cusGroupID;
    }

    public String getCusID() {
        return CusID;
    }

    public void setCusID(String cusID) {
        CusID = cusID;
    }

    public String getCusMobile() {
        return CusMobile;
    }

    public void setCusMobile(String cusMobile) {
        CusMobile = cusMobile;
    }

    public String getCusName() {
        return CusName;
    }

    public void setCusName(String cusName) {
        CusName = cusName;
    }

    public String getEmergencyMobile() {
        return EmergencyMobile;
    }

    public void setEmergencyMobile(String emergencyMobile) {
        EmergencyMobile = emergencyMobile;
    }

    public String getEmergencyName() {
        return EmergencyName;
    }

    public void setEmergencyName(String emergencyName) {
        EmergencyName = emergencyName;
    }

    public String getEmergencyRelationShip() {
        return EmergencyRelationShip;
    }

    public void setEmergencyRelationShip(String emergencyRelationShip) {
        EmergencyRelationShip = emergencyRelationShip;
    }

    public String getFreezeTag() {
        return FreezeTag;
    }

    public void setFreezeTag(String freezeTag) {
        FreezeTag = freezeTag;
    }

    public String getFrozenReason() {
        return FrozenReason;
    }

    public void setFrozenReason(String frozenReason) {
        FrozenReason = frozenReason;
    }

    public String getIdentityAuthFlag() {
        // Turns a null flag into an empty string so callers can call equals on the result without
        // a null check. The other getters return null unchanged.
        return IdentityAuthFlag==null?"":IdentityAuthFlag;
    }

    public void setIdentityAuthFlag(String identityAuthFlag) {
        IdentityAuthFlag = identityAuthFlag;
    }

    public String getLastRegionTime() {
        return LastRegionTime;
    }

    public void setLastRegionTime(String lastRegionTime) {
        LastRegionTime = lastRegionTime;
    }

    public String getRegTime() {
        return RegTime;
    }

    public void setRegTime(String regTime) {
        RegTime = regTime;
    }

    public RentalOperatorEntity getRentalOperatorByID() {
        return RentalOperatorByID;
    }

    public void setRentalOperatorByID(RentalOperatorEntity rentalOperatorByID) {
        RentalOperatorByID = rentalOperatorByID;
    }

    public String getROID() {
        return ROID;
    }

    public void setROID(String ROID) {
        this.ROID = ROID;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getCusHead() {
        return CusHead;
    }

    public void setCusHead(String cusHead) {
        CusHead = cusHead;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes show up in
     * this entity. It is null if never set.
     */
    public List<CustomerGroupEntity> getCusGroupByID() {
        return CusGroupByID;
    }

    public void setCusGroupByID(List<CustomerGroupEntity> cusGroupByID) {
        CusGroupByID = cusGroupByID;
    }

    public String getCusToken() {
        return CusToken;
    }

    public void setCusToken(String cusToken) {
        CusToken = cusToken;
    }

    /**
     * The token is held as plain text, and nothing here checks or refreshes it.
     */
    private String CusToken;

    public String getAuthState() {
        return AuthState;
    }

    public void setAuthState(String authState) {
        AuthState = authState;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    private String authType;//认证类型

    private String openId;

    private CustomerGradeEntity CusGradeByID;//客户等级

    private String CusGradeID;//客户等级表
    private String CusGroupID;//分组id
    private String CusID;//客户id
    private String CusMobile;//手机号
    private String CusName;//客户姓名
    private String EmergencyMobile;//紧急联系电话
    private String EmergencyName;//紧急联系人 姓名
    private String EmergencyRelationShip;//紧急联系人 关系
    private String FreezeTag;//冻结标识
    private String FrozenReason;//冻结原因
    private String IdentityAuthFlag;//身份鉴别标识
    private String LastRegionTime;//登陆时间
    private String RegTime;//注册时间
    private RentalOperatorEntity RentalOperatorByID;//租赁商
    private String ROID;//租赁商id
    private String Sex;//客户性别
    private String CusHead;//客户头像

    private List<CustomerGroupEntity> CusGroupByID;//客户分组

}
