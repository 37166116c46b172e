/*
 * Holds one identity check submission and its outcome: name, ID card and driving licence numbers,
 * image paths for the card front and back, the licence and a work card, user type, submit time,
 * and the AuthState, AuthTime, AuthUserID and AuthOpinion values. Every field is a String with
 * plain accessors and no validation, so codes such as AuthState and UserType are interpreted by
 * the caller. It adds these fields on top of BaseEntity.
 */
package cn.galtalix.car.android.entity;

public class IdentityAuthEntity extends BaseEntity {
    private String AuthOpinion;
    /**
     * Kept as a raw code string. Nothing here gives it a meaning, so compare it with a literal's
     * equals to stay null-safe.
     */
    private String AuthState;
    private String AuthTime;
    private String AuthUserID;
    /**
     * Image fields hold path text only; this class never loads or checks the files.
     */
    private String DriversLicenseImgPath;
    private String DriversLicenseNo;
    private String IAuthID;
    private String IDCardBehindImgPath;
    private String IDCardFrontImgPath;
    /**
     * ID numbers are kept as strings, so leading zeros and letters survive intact.
     */
    private String IDCardNo;
    private String Name;
    private String SubmitTime;
    private String UserType;
    private String workCardImgPath;

    public String getWorkCardImgPath() {
        return workCardImgPath;
    }

    public void setWorkCardImgPath(String workCardImgPath) {
        this.workCardImgPath = workCardImgPath;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getAuthState() {
        return AuthState;
    }

    public void setAuthState(String authState) {
        AuthState = authState;
    }

    public String getAuthTime() {
        return AuthTime;
    }

    public void setAuthTime(String authTime) {
        AuthTime = authTime;
    }

    public String getAuthUserID() {
        return AuthUserID;
    }

    public void setAuthUserID(String authUserID) {
        AuthUserID = authUserID;
    }

    public String getDriversLicenseImgPath() {
        return DriversLicenseImgPath;
    }

    public void setDriversLicenseImgPath(String driversLicenseImgPath) {
        DriversLicenseImgPath = driversLicenseImgPath;
    }

    public String getDriversLicenseNo() {
        return DriversLicenseNo;
    }

    public void setDriversLicenseNo(String driversLicenseNo) {
        DriversLicenseNo = driversLicenseNo;
    }

    public String getIAuthID() {
        return IAuthID;
    }

    public void setIAuthID(String iAuthID) {
        IAuthID = iAuthID;
    }

    public String getIDCardBehindImgPath() {
        return IDCardBehindImgPath;
    }

    public void setIDCardBehindImgPath(String iDCardBehindImgPath) {
        IDCardBehindImgPath = iDCardBehindImgPath;
    }

    public String getIDCardFrontImgPath() {
        return IDCardFrontImgPath;
    }

    public void setIDCardFrontImgPath(String iDCardFrontImgPath) {
        IDCardFrontImgPath = iDCardFrontImgPath;
    }

    public String getIDCardNo() {
        return IDCardNo;
    }

    public void setIDCardNo(String iDCardNo) {
        IDCardNo = iDCardNo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSubmitTime() {
        return SubmitTime;
    }

    public void setSubmitTime(String submitTime) {
        SubmitTime = submitTime;
    }

    public String getAuthOpinion() {
        return AuthOpinion;
    }

    public void setAuthOpinion(String authOpinion) {
        AuthOpinion = authOpinion;
    }

}
