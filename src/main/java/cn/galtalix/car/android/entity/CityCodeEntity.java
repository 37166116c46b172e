/*
 * Pairs a city code with an area code and stores the pair in the xUtils database, keyed by
 * AreaCode.
 */
package cn.galtalix.car.android.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/**
 * 城市代码 国标代码
 */
public class CityCodeEntity {


    private String  CityCode;
    /**
     * AreaCode, not CityCode, is the primary key, and the caller supplies it.
     */
    @Id
    @NoAutoIncrement
    private String AreaCode;

    public CityCodeEntity(){

    }

    public CityCodeEntity(String cityCode,String areaCode){
        this.CityCode=cityCode;
        this.AreaCode=areaCode;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CityCodeEntity)) {
            return false;
        }
        CityCodeEntity entity= (CityCodeEntity) o;
        return this.AreaCode.equals(entity.AreaCode);
    }

    @Override
    public int hashCode() {
        // Hashes AreaCode alone so it agrees with equals, and it throws the same way when AreaCode
        // is null.
        return this.AreaCode.hashCode();
    }
}
