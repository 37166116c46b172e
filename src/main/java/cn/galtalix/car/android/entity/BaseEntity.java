/*
 * Common base holding creation and last-modification times and authors, inherited by the
 * automaker, car brand, car model and car model property entities.
 */
package cn.galtalix.car.android.entity;

/**
 * 公用实体类
 */
public class BaseEntity {
    //创建区域信息

    private String CreateTime;

    private String Creator;

    /**
     * Times are strings, so sorting or comparing them compares text, not points in time.
     */
    private String LastModifyTime;

    private String LastModifier;

    public String getLastModifyTime() {
        return LastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        LastModifyTime = lastModifyTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String creator) {
        Creator = creator;
    }

    public String getLastModifier() {
        return LastModifier;
    }

    public void setLastModifier(String lastModifier) {
        LastModifier = lastModifier;
    }
}
