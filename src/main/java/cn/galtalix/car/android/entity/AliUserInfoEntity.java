/*
 * Read-only holder of Alipay user profile fields; it has no setters.
 */
package cn.galtalix.car.android.entity;

import android.text.TextUtils;

/**
 * 支付宝授权后返回的消息
 */
public class AliUserInfoEntity {
    private String avatar;      // 头像
    private String nickName;    // 昵称
    private String gender;      // 性别
    private String alipayUserId;// 支付宝用户ID

    public String getAvatar() {
        return avatar;
    }

    /**
     * Maps gender to a numeric code: exactly "F" gives "2", and anything else, including null,
     * gives "1".
     */
    public String getGender() {
        if (TextUtils.equals(gender, "F")) {
            return "2";
        } else {
            return "1";
        }
    }

    public String getNickName() {
        return nickName;
    }

    public String getAlipayUserId() {
        return alipayUserId;
    }
}
