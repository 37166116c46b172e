/*
 * Holds a BLE GATT connection and closes it: closeGatt marks the connection as closing,
 * disconnects, closes it and drops the reference, so a second call does nothing.
 */
package cn.galtalix.car.android.utils.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;

@TargetApi(18)
public class GattConnection {
    boolean closing;

    BluetoothGatt gatt;

    public void closeGatt() {
        if (gatt != null) {
            try {
                closing = true;
                gatt.disconnect();
                gatt.close();
                gatt = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
