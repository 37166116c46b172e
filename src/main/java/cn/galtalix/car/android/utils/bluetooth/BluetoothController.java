/*
 * Drives one BLE link to a device matched by exact name. A scan looks for the device, and the
 * first match stops the scan and opens GATT. Service discovery then picks a writable
 * characteristic, and a queued command is split into 20-byte packets written one at a time, each
 * successful write callback sending the next. The connecting flag, characteristic, pending command
 * and packet queue are shared between caller methods and Bluetooth callbacks. Scan hits,
 * disconnects, readiness and write completions post to the main-thread handler before acting on
 * that state. An unexpected disconnect resets it through disconnect().
 */
package cn.galtalix.car.android.utils.bluetooth;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * 蓝牙控车：按设备名找到车载蓝牙，连接后发送控车指令，并通过 ControlCallback 报告进展。
 * 蓝牙未打开时以请求码 2001 请求打开，用户同意后由 Activity 调用 startScan()。
 */
@TargetApi(18)
public class BluetoothController {
    /**
     * First argument to scanLeDevice when a scan starts; stopping passes 0 with false.
     */
    private static final int SCAN_MILLIS = 10000;
    // 默认 MTU 23 字节，每包 20 字节
    private static final int PACKET_SIZE = 20;

    private final Activity activity;
    private final String deviceName;
    private final BluetoothHelper helper;
    private final LeScanner scanner;
    private final GattConnection connection = new GattConnection();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ControlCallback controlCallback;

    /**
     * Null until services are found and again after disconnect; while null, sendData queues the
     * command and may scan instead of writing.
     */
    private BluetoothGattCharacteristic writable;
    /**
     * Set when GATT connect starts and cleared on ready or disconnect; it blocks a second connect
     * and keeps sendData from starting another scan.
     */
    private boolean connecting;
    /**
     * Only the latest command is kept; a second sendData before the link is ready replaces the
     * first.
     */
    private String pendingCommand;
    /**
     * Packets of the command being written; writeNext takes them from the head, one per completed
     * write.
     */
    private final LinkedList<byte[]> packets = new LinkedList<>();

    /**
     * @param deviceName 车载蓝牙的设备名，"TLD" 加车辆编号
     */
    public BluetoothController(Activity activity, String deviceName) {
        this.activity = activity;
        this.deviceName = deviceName;
        helper = new BluetoothHelper(activity);
        scanner = new LeScanner(helper, scanCallback);
        if (helper.isEnabled()) {
            // 等调用方设置好回调后再开始查找
            handler.post(new Runnable() {
                @Override
                public void run() {
                    startScan();
                }
            });
        } else {
            helper.requestEnable();
        }
    }

    public void setControlCallback(ControlCallback callback) {
        this.controlCallback = callback;
    }

    /**
     * 开始查找设备（用户同意打开蓝牙之后调用）
     */
    public void startScan() {
        if (!helper.isEnabled()) {
            helper.requestEnable();
            return;
        }
        if (controlCallback != null) {
            // Fires before every scan, including rescans started by sendData.
            controlCallback.onBluetoothReady();
        }
        connecting = false;
        scanner.scanLeDevice(SCAN_MILLIS, true);
    }

    /**
     * 发送一条以 "\r\n" 结尾的控车指令；未连接时先查找并连接设备，连上后发送
     */
    public void sendData(String cmd) {
        pendingCommand = cmd;
        // With a characteristic already known, the command is written at once; otherwise it waits
        // in pendingCommand until onReady.
        if (writable != null) {
            writePending();
        } else if (!scanner.isScanning() && !connecting) {
            startScan();
        }
    }

    public void disconnect() {
        if (scanner.isScanning()) {
            scanner.scanLeDevice(0, false);
        }
        connecting = false;
        writable = null;
        packets.clear();
        // Clearing the flags first means the next sendData starts a fresh scan.
        connection.closeGatt();
    }

    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Devices with no name or a different name are ignored; the match is exact and
            // case-sensitive.
            if (!deviceName.equals(device.getName())) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so connect runs on the main thread, where the connecting flag and
                    // scan state are read.
                    connect(device);
                }
            });
        }
    };

    private void connect(BluetoothDevice device) {
        // The same device can be reported several times; only the first hit during an active scan
        // gets through.
        if (connecting || !scanner.isScanning()) {
            return;
        }
        scanner.scanLeDevice(0, false);
        connecting = true;
        // Cleared so that a later drop of this link resets state through disconnect().
        connection.closing = false;
        connection.gatt = device.connectGatt(activity, false, gattCallback);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Service discovery starts only once the link is up; its result arrives in
                // onServicesDiscovered.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!connection.closing) {
                            disconnect();
                        }
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // 车载模块的串口特征：第一个可写的特征
            for (BluetoothGattService service : gatt.getServices()) {
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    int write = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
                    // The null check keeps the first writable characteristic found across all
                    // services.
                    if (writable == null && (c.getProperties() & write) != 0) {
                        writable = c;
                    }
                }
            }
            // With no writable characteristic, onReady is not called, so connecting stays set and
            // a queued command is not written.
            if (writable != null) {
                onReady();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // A failed write drops the rest of the command, and onReadyToSend is not called for
            // it.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                packets.clear();
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    writeNext();
                }
            });
        }
    };

    private void onReady() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                connecting = false;
                if (pendingCommand != null) {
                    writePending();
                }
            }
        });
    }

    /**
     * 指令按包长分包，逐包写入，写完后回调 onReadyToSend
     */
    private void writePending() {
        byte[] bytes = pendingCommand.getBytes(StandardCharsets.UTF_8);
        pendingCommand = null;
        packets.clear();
        // Example: a 45-byte command gives packets of 20, 20 and 5 bytes. An empty command gives
        // none, so writeNext reports ready at once.
        for (int i = 0; i < bytes.length; i += PACKET_SIZE) {
            packets.add(Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + PACKET_SIZE)));
        }
        writeNext();
    }

    private void writeNext() {
        // After disconnect this returns quietly, and no further packets are written.
        if (writable == null || connection.gatt == null) {
            return;
        }
        if (packets.isEmpty()) {
            if (controlCallback != null) {
                // Reached when the queue is empty, which is after the last packet's write has
                // succeeded.
                controlCallback.onReadyToSend();
            }
            return;
        }
        writable.setValue(packets.removeFirst());
        // False means the write did not start, so no write callback will advance the queue; the
        // queue is cleared instead.
        if (!connection.gatt.writeCharacteristic(writable)) {
            packets.clear();
        }
    }

    public interface ControlCallback {
        /** 指令已发送 */
        void onReadyToSend();

        /** 蓝牙已打开，开始查找并连接设备 */
        void onBluetoothReady();

        /** 控车结束 */
        void onFinished();
    }
}
