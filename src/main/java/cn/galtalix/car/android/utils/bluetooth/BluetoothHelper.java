/*
 * Gives access to the Bluetooth adapter for an Activity. The adapter is read once from the system
 * BluetoothManager when the object is built. The class reports whether the device has the
 * Bluetooth LE feature and whether the adapter is on, and it asks the user to turn Bluetooth on
 * through the system dialog, whose result comes back to the activity with request code 2001.
 */
package cn.galtalix.car.android.utils.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class BluetoothHelper {
    private final Activity activity;

    private final BluetoothAdapter adapter;

    public BluetoothHelper(Activity activity) {
        this.activity = activity;
        BluetoothManager bm = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        // The adapter may be null; isEnabled reports null as off, and requestEnable shows the
        // prompt for it.
        adapter = bm.getAdapter();
    }

    public void requestEnable() {
        // Without the BLE feature the call does nothing, even when Bluetooth is off.
        if (isBleSupported()) {
            if (adapter == null || !adapter.isEnabled()) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(enableIntent, 2001);
            }
        }

    }

    public BluetoothAdapter getAdapter() {
        return adapter;
    }

    public boolean isBleSupported() {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isEnabled() {
        return adapter != null && adapter.isEnabled();
    }
}
