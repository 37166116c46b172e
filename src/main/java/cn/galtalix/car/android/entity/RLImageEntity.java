/*
 * Holds a single rental location image URL.
 */
package cn.galtalix.car.android.entity;

/**
 * 网点图片
 */
public class RLImageEntity {
    private String RLImageURL;

    public String getRLImageURL() {
        return RLImageURL;
    }
}
