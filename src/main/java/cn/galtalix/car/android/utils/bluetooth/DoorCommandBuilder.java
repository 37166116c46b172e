/*
 * Builds the one-line text commands for the OPENDOOR, CLOSEDOOR, LIGHT, HORN and TRUNK operations.
 * initEncryptionData must run first: it loads the order token and the EVCE number from the current
 * order and chooses the starting sequence number, which is kept in shared preferences under
 * "Content". Each buildCommand call stamps the current time, encrypts the sequence number with a
 * key derived from the order token, moves the counter on and saves it, so each command carries a
 * new number.
 */
package cn.galtalix.car.android.utils.bluetooth;

import android.content.Context;
import android.content.SharedPreferences;

import cn.galtalix.car.android.order.OrderManager;
import cn.galtalix.car.android.entity.OrderEntity;
import cn.galtalix.car.android.utils.LogUtil;
import cn.galtalix.car.android.utils.OperationEnum;
import cn.galtalix.car.android.utils.PrefsProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DoorCommandBuilder {

  private static DoorCommandBuilder instance;
  private String orderToken;
  private String evceNo;
  private String timestamp;
  private final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
  private int sequence;
  private SharedPreferences prefs;


  private DoorCommandBuilder() {
    timestamp = sdf.format(new Date());
  }

  public static DoorCommandBuilder getInstance() {
    if (instance == null) {
      instance = new DoorCommandBuilder();
    }
    return instance;
  }

  public void initEncryptionData(Context context) {
    OrderEntity order = OrderManager.getInstance(context).getOrder();
    orderToken = order.getOrderToken();
    evceNo = order.getEVCENo();
    prefs = PrefsProvider.getDefaultPrefs(context);
    // A stored value of 0 means that no counter has been saved yet, so a seed is taken from the
    // order.
    sequence = prefs.getInt("Content", 0);

    LogUtil.debug("TAP", "initEncryptionData: 从缓存文件中取出的： " + sequence);

    if (0 == sequence) {
      // For an apply time written as yyyy-MM-dd HH:mm:ss, the stripped string is 14 digits.
      // Characters 8–9 are the hour and 12–13 are the seconds, so 14:35:20 gives "1420", and the
      // sequence starts at 1421.
      String orderApllyTime = order.getOrderApplyTime().replace("-", "").replace(":", "").replace(
          " ", "");
      String apllyTime = orderApllyTime.substring(8, 10) + orderApllyTime.substring(12, 14);
      sequence = Integer.parseInt(apllyTime) + 1;
    } else {
      // The saved value is moved on by one more before use.
      sequence += 1;
    }

  }


  public String buildCommand(OperationEnum command) {
    String result = "";
    // The timestamp is refreshed for every command, so each command carries the time it was built.
    timestamp = sdf.format(new Date());


    switch (command) {
      case OPENDOOR:
        // sequence++ encrypts the current value and leaves the next number for the following
        // command.
        result = "OpenD " + evceNo + " " + timestamp + " " + encodeSequence(sequence++) + "\r\n";
        break;

      case CLOSEDOOR:
        result = "CloseD " + evceNo + " " + timestamp + " " + encodeSequence(sequence++) + "\r\n";
        break;

      case LIGHT:
        result = "Light " + evceNo + " " + timestamp + " " + encodeSequence(sequence++) + "\r\n";
        break;

      case HORN:
        result = "Horn " + evceNo + " " + timestamp + " " + encodeSequence(sequence++) + "\r\n";
        break;
      case TRUNK:
        result = "Trunk " + evceNo + " " + timestamp + " " + encodeSequence(sequence++) + "\r\n";
        break;
    }
    // prefs is set only in initEncryptionData, so that method must have run before this call.
    // apply writes the counter in the background, so a restarted app continues from here.
    prefs.edit().putInt("Content", sequence).apply();

    return result;
  }


  private String encodeSequence(int sequence) {
    // Adding 10000 and dropping the first digit pads the number to four digits: sequence 1421
    // gives 11421 and then "1421", and 7 gives "0007". These digits follow the fixed prefix and
    // "00".
    int total = 10000 + sequence;
    String plainText;
    plainText = "fordream" + "=" + "00" + String.valueOf(total).substring(1, String.valueOf(total)
        .length());
    // The AES key is the MD5 of the order token joined with a fixed suffix, so a different order
    // token gives a different key.
    byte[] key = CryptoHelper.getInstance().md5(orderToken + "KEY_SALT_PLACEHOLDER");
    return CryptoHelper.getInstance().encrypt(plainText, key);
  }

}
