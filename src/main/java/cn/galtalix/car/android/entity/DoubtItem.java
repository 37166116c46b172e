/*
 * Choosable item holding an int content value and a Boolean chosen flag.
 */
package cn.galtalix.car.android.entity;

public class DoubtItem {

    private int mDoubtContent;

    /**
     * Starts as false because the constructor sets only the content. Being boxed, it can also be
     * set to null.
     */
    private Boolean mChoose = false;

    public DoubtItem(int mDoubtContent) {
        this.mDoubtContent = mDoubtContent;
    }

    public int getmDoubtContent() {
        return mDoubtContent;
    }

    public void setmDoubtContent(int mDoubtContent) {
        this.mDoubtContent = mDoubtContent;
    }

    public Boolean getmChoose() {
        return mChoose;
    }

    public void setmChoose(Boolean mChoose) {
        this.mChoose = mChoose;
    }
}
