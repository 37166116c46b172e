/*
 * Automaker record with code, ID, name, logo, abbreviation and note strings plus a selection flag,
 * with audit fields inherited from BaseEntity.
 */
package cn.galtalix.car.android.entity;

/**
 * 热门品牌
 */
public class Base_AutomakerEntity extends BaseEntity {

    private String Code;
    private String ID;
    private String Name;
    /**
     * The logo is kept only as a string; nothing here loads or checks it.
     */
    private String Logo;
    private String Abbr;
    private String Note;
    /**
     * A boxed Boolean that starts false; no other field sets it, and it can be set to null.
     */
    private Boolean isCheck = false;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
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

    public Boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(Boolean check) {
        isCheck = check;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getAbbr() {
        return Abbr;
    }

    public void setAbbr(String abbr) {
        this.Abbr = abbr;
    }
}
