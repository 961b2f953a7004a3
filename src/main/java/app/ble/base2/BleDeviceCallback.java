package app.ble.base2;

import app.mvp.BasePresenter;

/**
 * Presenter side of the BLE device screen, paired with BleDeviceController as its view and
 * BleDeviceBase as its model.
 */
public abstract class BleDeviceCallback extends BasePresenter
        <BleDeviceController, BleDeviceBase> {
    /**
     * 连接成功的时候调用
     */
    abstract public void onConnected();

    /**
     * 断开连接的时候调用
     */
    abstract public void onDisconnected();
}
