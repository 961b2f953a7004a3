package app.ble.base2;

import app.mvp.BaseView;

/**
 * View side of the BLE device screen; the implementation performs connect, disconnect, refresh and
 * command sending.
 */
public abstract class BleDeviceController extends BaseView<BleDeviceCallback> {
    /**
     * 发送控制指令
     */
    abstract public void sendCommand(double free, String cmdName);

    /**
     * 打开新页面
     *
     * @param toClazz 目标
     */
    abstract public void navigateTo(Class toClazz);

    /**
     * 连接设备
     */
    abstract public void connect();

    /**
     * 断开连接
     */
    abstract public void disconnect();

    /**
     * 刷新状态
     */
    abstract public void refresh();
}
