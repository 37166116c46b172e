/*
 * Database row for one grid cell, holding a primary key ID, the text shown in the cell and the ID
 * of the view it is bound to.
 */
package cn.galtalix.car.android.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/**
 * 城市缩进区内格子定义
 */
public class CityInnerGridArea {
    @NoAutoIncrement
    @Id
    private String ID;//主键
    private String mText;//格子文字
    private String childenID;//绑定的核心区内格子textview ID

    public CityInnerGridArea(){}

    public CityInnerGridArea(String mText,String childenID){
        this.mText=mText;
        this.childenID=childenID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getmText() {
        return mText;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    public String getChildenID() {
        return childenID;
    }

    public void setChildenID(String childenID) {
        this.childenID = childenID;
    }
}
