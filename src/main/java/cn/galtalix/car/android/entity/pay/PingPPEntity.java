/*
 * Exposes body, order_no and channel through getters only; nothing in this class assigns them, so
 * they stay null unless set from outside.
 */
package cn.galtalix.car.android.entity.pay;

/**
 * <p>Title:PingPPEntity.java</p>
 * <p>Description:Ping++充值的对象</p>
 */
public class PingPPEntity {

    private String body;
    private String order_no;
    private String channel;

    public String getOrder_no() {
        return order_no;
    }

    public String getBody() {
        return body;
    }

    public String getChannel() {
        return channel;
    }




}
