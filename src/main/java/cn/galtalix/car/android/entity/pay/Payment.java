/*
 * Carries seven String fields of one payment request, set and read only through accessors. Amount
 * is text here, unlike the float Money in PayInfo, so moving a value between the two needs
 * explicit formatting or parsing.
 */
package cn.galtalix.car.android.entity.pay;

public class Payment {

    private String Subject;

    private String Order_no;

    /**
     * No setter validates its input: null or empty strings are stored as given.
     */
    private String Amount;

    private String AppID;

    private String Body;

    private String Channel;

    private String Client_ip;

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getOrder_no() {
        return Order_no;
    }

    public void setOrder_no(String order_no) {
        Order_no = order_no;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }

    public String getClient_ip() {
        return Client_ip;
    }

    public void setClient_ip(String client_ip) {
        Client_ip = client_ip;
    }
}
