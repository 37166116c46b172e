package cn.galtalix.car.android.entity;

/**
 * 服务器返回的外层结构，state 为 "1" 表示成功，"0" 表示失败
 */
public class ResultEntity {
    /**
     * Compare as text, for example "1".equals(getState()).
     */
    private String state;

    public String getState() {
        return state;
    }
}
