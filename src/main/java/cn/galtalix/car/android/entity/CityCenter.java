/*
 * Deprecated city record stored through the xUtils database, keyed by Code, with a name and two
 * coordinate values held as text.
 */
package cn.galtalix.car.android.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

@Deprecated
public class CityCenter {

    @NoAutoIncrement
    @Id
    private String Code;

    private String Name;
    private String Ln;
    private String La;

    /**
     * The empty constructor lets an instance be created first and then filled through the setters.
     */
    public CityCenter() {

    }

    public CityCenter(String Code, String Name,String Ln,String La) {
        this.Code = Code;
        this.Name = Name;
        this.Ln = Ln;
        this.La = La;
    }

    public String getLa() {
        return La;
    }

    public void setLa(String la) {
        La = la;
    }

    public String getCode() {

        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLn() {
        return Ln;
    }

    public void setLn(String ln) {
        Ln = ln;
    }
}
