package app.ble.base2;

import app.mvp.BasePresenter;

/**
 * Presenter side of the BLE device screen, paired with BleDeviceController as its view and
 * BleDeviceBase as its model.
 */
public abstract class BleDeviceCallback extends BasePresenter
        <BleDeviceController, BleDeviceBase> {
    /**
     * Continues the launch to the login, gesture password or main screen.
     */
    abstract public void continueLaunch();

    /**
     * Downloads the app update.
     */
    abstract public void startDownload();
}
