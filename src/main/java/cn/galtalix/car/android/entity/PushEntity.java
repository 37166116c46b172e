package cn.galtalix.car.android.entity;

/**
 * 推送透传消息（payload 的 JSON）：url 的查询参数 MsgID 是消息 id。
 */
public class PushEntity {
    /**
     * The field name must match the payload key "url".
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
