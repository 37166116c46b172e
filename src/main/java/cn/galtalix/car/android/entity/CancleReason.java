/*
 * One selectable cancel-reason row, holding a title, a chosen flag and a drawable ID for the
 * chosen state; all three change only through the setters.
 */
package cn.galtalix.car.android.entity;

/**
 * 取消订单原因
 */

public class CancleReason {
    private String mTitle = "";

    /*
    * 是否选中
    * */
    private Boolean mChoose = false;
    /*
    * 选中的图片
    * */
    private int mResChoose = 0;

    /**
     * This is the only constructor, and it requires a title; the flag starts false and the image
     * ID starts at 0, which Android never assigns to a resource.
     */
    public CancleReason(String title) {
        this.mTitle = title;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public Boolean getmChoose() {
        return mChoose;
    }

    public void setmChoose(Boolean mChoose) {
        this.mChoose = mChoose;
    }

    public int getmResChoose() {
        return mResChoose;
    }

    public void setmResChoose(int mResChoose) {
        this.mResChoose = mResChoose;
    }
}
