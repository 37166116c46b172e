/*
 * Pairs a group short name with a selected flag, set together at construction and changeable
 * later.
 */
package cn.galtalix.car.android.entity;

public class GroupShortNameEntity {
    private String GroupShortName;// 车类型
    private boolean isChecked;// 是否被选中

    /**
     * Takes a boxed Boolean and unboxes it, so passing null throws NullPointerException.
     */
    public GroupShortNameEntity(String groupShortName, Boolean checked) {
        GroupShortName = groupShortName;
        isChecked = checked;
    }

    public String getGroupShortName() {
        return GroupShortName;
    }

    public void setGroupShortName(String groupShortName) {
        GroupShortName = groupShortName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

}
