package cn.galtalix.car.android.utils.bluetooth;

import android.app.Activity;

/**
 * 蓝牙控车：按设备名找到车载蓝牙，连接后发送控车指令，并通过 ControlCallback 报告进展。
 * 蓝牙连接与收发在后续工作中完成，现在只保存参数和待发送的指令。
 */
public class BluetoothController {
    private Activity activity;
    private String deviceName;
    private ControlCallback controlCallback;
    private String pendingCommand;

    /**
     * @param deviceName 车载蓝牙的设备名，"TLD" 加车辆编号
     */
    public BluetoothController(Activity activity, String deviceName) {
        this.activity = activity;
        this.deviceName = deviceName;
    }

    public void setControlCallback(ControlCallback callback) {
        this.controlCallback = callback;
    }

    /**
     * 开始查找设备（用户同意打开蓝牙之后调用）
     */
    public void startScan() {
    }

    /**
     * 发送一条以 "\r\n" 结尾的控车指令
     */
    public void sendData(String cmd) {
        pendingCommand = cmd;
    }

    public void disconnect() {
        pendingCommand = null;
    }

    public interface ControlCallback {
        /** 指令已可发送 */
        void onReadyToSend();

        /** 蓝牙已就绪 */
        void onBluetoothReady();

        /** 控车结束 */
        void onFinished();
    }
}
