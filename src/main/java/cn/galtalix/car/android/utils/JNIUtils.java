package cn.galtalix.car.android.utils;

/**
 * 验证码请求的 AES 密钥。原先由本地库提供，这里是同长度的占位值（16 字节，AES-128），
 * 服务器须用同一密钥解密。
 */
public class JNIUtils {

    /**
     * The value is ASCII only, so its 16 characters are 16 bytes in any common charset.
     */
    public static String getCodeKey() {
        return "YOUR_CODE_KEY_16";
    }
}
