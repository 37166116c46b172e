/*
 * Car brand record made of plain string fields, with audit fields inherited from BaseEntity and no
 * logic of its own.
 */
package cn.galtalix.car.android.entity;

//品牌信息
public class Base_CarBrandEntity extends BaseEntity {

    private String Code;

    private String Name;

    private String Abbr;

    /**
     * Initial is stored as given; the class does not derive it from Name or check its length.
     */
    private String Initial;

    private String Note;

    private String Logo;

    /**
     * ID is independent of Code; both are free-form strings.
     */
    private String ID;

    public String getAbbr() {
        return Abbr;
    }

    public void setAbbr(String abbr) {
        Abbr = abbr;
    }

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

    public String getInitial() {
        return Initial;
    }

    public void setInitial(String initial) {
        Initial = initial;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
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
}
