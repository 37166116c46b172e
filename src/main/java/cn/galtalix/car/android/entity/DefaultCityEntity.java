/*
 * Default city described by a name, a city code and an AMap LatLng position.
 */
package cn.galtalix.car.android.entity;

import com.amap.api.maps.model.LatLng;

/**
 * 默认城市实体类
 */
public class DefaultCityEntity {

    private String CityName;//城市名字
    private LatLng mLatLng;//经纬度
    private String CityCode;//城市编码

    /**
     * The only constructor takes all three values and there is no empty constructor, so every
     * instance starts with exactly what the caller passes, nulls included.
     */
    public DefaultCityEntity(String mCityName,LatLng mLatLng,String mCityCode){
        this.CityName=mCityName;
        this.mLatLng=mLatLng;
        this.CityCode=mCityCode;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    public void setLatLng(LatLng mLatLng) {
        this.mLatLng = mLatLng;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }
}
