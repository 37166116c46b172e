package cn.galtalix.car.android.utils.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;

import cn.galtalix.car.android.utils.LogUtil;

public class LeScanner {

    /**
     * scanning is cleared first so a later scanLeDevice(true) can start a new scan.
     */
    private Runnable stopScanTask = new Runnable() {
        @Override
        public void run() {
            LogUtil.debug("TAP", "scanLeDevice: ~ Stopping Scan (timeout)");
            scanning = false;
            adapter.stopLeScan(callback);
        }
    };

    /**
     * A no-argument Handler binds to the constructing thread's Looper, so the scanner must be
     * created on a thread that has one.
     */
    private final Handler handler = new Handler();

    private boolean scanning; // Are we currently doing a scan

    private BluetoothAdapter adapter;

    private BluetoothAdapter.LeScanCallback callback;

    public LeScanner(BluetoothHelper helper, BluetoothAdapter.LeScanCallback callback) {
        this.callback = callback;
        // This is null when the device has no Bluetooth, and scan calls would then throw.
        adapter = helper.getAdapter();
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * Start scanning. This will do nothing if we are already scanning.
     *
     * @param timeoutMillis  How long to scan, zero means indefinitely.
     * @param enable         Enabled, or disabled, if enabled it will auto timeout after timeOutMillis
     */
    public void scanLeDevice(final int timeoutMillis, final boolean enable) {
        if (enable) {
            if (!scanning) { // Not already scanning
                LogUtil.debug("TAP", "scanLeDevice: ~ Starting Scan");

                // Start scanning
                if (timeoutMillis > 0) {
                    // A timeout of zero or less posts no stop, and the scan runs until
                    // scanLeDevice(..., false).
                    handler.postDelayed(stopScanTask, timeoutMillis);
                }
                scanning = true;
                adapter.startLeScan(callback);
            }
        } else { // Stop scanning
            LogUtil.debug("TAP", "scanLeDevice: ~ Stopping Scan");
            scanning = false;
            // This drops a pending timeout so it cannot end a scan started later.
            handler.removeCallbacks(stopScanTask);
            adapter.stopLeScan(callback);
        }
    }
}
