/*
 * Turns text into AES cipher text encoded as Base64. md5 derives a key from a string, aesEncrypt
 * encrypts bytes in ECB mode with PKCS5 padding, and encryptToBase64 chains UTF-8 encoding,
 * encryption and Base64 encoding. The class holds no state, so the lazily created singleton is
 * only a shared access point.
 */
package cn.galtalix.car.android.utils.bluetooth;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {

  private static CryptoHelper instance;

  private CryptoHelper() {
  }

  public static CryptoHelper getInstance() {
    if (instance == null) {
      instance = new CryptoHelper();
    }
    return instance;
  }

  public String encrypt(String content, byte[] key) {
    return encryptToBase64(content, key);
  }

  /**
   * 使用MD5摘要算法
   * 
   * @param content 待计算的明文内容
   * @return 摘要
   */
  public static byte[] md5(String content) {
    byte[] digest = null;
    try {
      MessageDigest message = MessageDigest.getInstance("MD5");
      // MD5 always yields 16 bytes, which is a valid AES-128 key length, so the digest can be
      // passed straight to aesEncrypt as a key.
      digest = message.digest(content.getBytes("UTF-8"));
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException("Huh, MD5 should be supported?", e);
    } catch (UnsupportedEncodingException e1) {
      throw new RuntimeException("Huh, UTF-8 should be supported?", e1);
    }
    return digest;
  }

  /**
   * 使用AES对称加密算法
   * 
   * @param content 需要加密的明文内容
   * @param key 加密密钥字节
   * @return Base64编码后的密文
   */

  public String encryptToBase64(String content, byte[] key) {
    byte[] byteContent = null;
    try {
      byteContent = content.getBytes("UTF-8");


    } catch (Exception e) {
      e.printStackTrace();

    }
    byte[] encrypted = aesEncrypt(byteContent, key);
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < encrypted.length; i++) {
      sb.append((char) encrypted[i]);
    }

    // NO_WRAP keeps the Base64 text on one line, so it can be placed inside a single command line
    // that ends in CRLF.
    return Base64.encodeToString(encrypted, Base64.NO_WRAP);

  }

  /**
   * 使用AES对称加密算法,ECB加密
   * 
   * @param content 需要加密的明文内容字节
   * @param key 加密密钥字节
   * @return 密文字节内容
   */
  public byte[] aesEncrypt(byte[] content, byte[] key) {
    byte[] result = null;
    try {

      SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
      // PKCS5 padding always adds 1 to 16 bytes up to the next multiple of 16, so a 14-byte plain
      // text gives 16 bytes of cipher text and an exact 16 bytes gives 32.
      result = cipher.doFinal(content);


    } catch (Exception e) {
      e.printStackTrace();

    }
    // On any failure, such as a key that is not 16, 24 or 32 bytes long, the exception is only
    // printed and null is returned.
    return result;
  }

}
