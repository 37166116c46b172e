/*
 * Describes one payment part: a channel key, two notes, an amount, and a comma-separated list of
 * ids built up with addPrefID.
 */
package cn.galtalix.car.android.entity.pay;

import android.text.TextUtils;

public class PayInfo {

    /**
     * Candidate values for Key; nothing in this class checks that Key holds one of them.
     */
    public static final String KEY_ALIPAY = "alipay";

    public static final String KEY_WEIXIN = "wx";

    public static final String KEY_BALANCE = "balance";

    public static final String KEY_COUPON = "coupon";

    public static final String KEY_VOUCHERS = "vouchers";

    public static final String KEY_UNION = "unionpay";

    private String Key;

    private String Note2;

    private String Note1;

    private String PrefID;

    private float Money;

    public PayInfo() {

    }

    /**
     * The parameters take note2 before note1, so callers passing arguments by position must use
     * that order.
     */
    public PayInfo(String key, String note2, String note1, String prefID, float money) {
        Key = key;
        Note2 = note2;
        Note1 = note1;
        PrefID = prefID;
        Money = money;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public float getMoney() {
        return Money;
    }

    public void setMoney(float money) {
        Money = money;
    }

    public String getPrefID() {
        return PrefID;
    }

    public void setPrefID(String prefID) {
        PrefID = prefID;
    }

    public void addPrefID(String prefID) {

        // Appends non-empty ids with a comma separator. Starting from null, addPrefID("a") gives
        // "a", and then addPrefID("b") gives "a,b". A null or empty argument leaves PrefID
        // unchanged.
        if (!TextUtils.isEmpty(prefID)) {
            if (TextUtils.isEmpty(PrefID)) {
                PrefID = prefID;
            } else {
                PrefID += "," + prefID;
            }

        }
    }

    public String getNote1() {
        return Note1;
    }

    public void setNote1(String note1) {
        Note1 = note1;
    }

    public String getNote2() {
        return Note2;
    }

    public void setNote2(String note2) {
        Note2 = note2;
    }
}
