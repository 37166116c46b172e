/*
 * Car model record of string fields plus a selection flag and a nested TSL_CarModelPropertyEntity,
 * with audit fields from BaseEntity. The accessors store and return values unchanged, so the class
 * enforces no link between its identifiers.
 */
package cn.galtalix.car.android.entity;

/**
 * 车型信息
 */
public class Base_CarModelEntity extends BaseEntity {


    private String Initial;
    /**
     * BrandID is a plain string, and nothing here checks it against any brand record.
     */
    private String BrandID;
    private String ID;
    private String Code;
    private String Name;
    private String Abbr;
    private String Company;
    /**
     * BaseCarModelID is a second identifier kept beside ID; this class never compares or syncs the
     * two.
     */
    private String BaseCarModelID;
    /**
     * Starts false, but being a boxed Boolean it returns null if null was set.
     */
    private Boolean isCheck = false;
    private TSL_CarModelPropertyEntity TSLCarModelProperty;

    public String getAbbr() {
        return Abbr;
    }

    public void setAbbr(String abbr) {
        Abbr = abbr;
    }

    public String getBrandID() {
        return BrandID;
    }

    public void setBrandID(String brandID) {
        BrandID = brandID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(Boolean check) {
        isCheck = check;
    }

    /**
     * Returns the stored object itself, so changes made through it are seen by every holder of
     * this model; it is null until set.
     */
    public TSL_CarModelPropertyEntity getTSLCarModelProperty() {
        return TSLCarModelProperty;
    }

    public void setTSLCarModelProperty(TSL_CarModelPropertyEntity TSLCarModelProperty) {
        this.TSLCarModelProperty = TSLCarModelProperty;
    }

    public String getBaseCarModelID() {
        return BaseCarModelID;
    }

    public void setBaseCarModelID(String baseCarModelID) {
        BaseCarModelID = baseCarModelID;
    }
}
