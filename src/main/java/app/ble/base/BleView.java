/*
 * Callbacks the Bluetooth presenter calls when a response is missing, authentication finishes, or
 * the device list changes.
 */
package app.ble.base;

import app.mvp.BaseView;

public abstract class  BleView extends BaseView<BlePresenterBase> {

    public abstract void onNoResponse();

    public abstract void onAuthenticated();

    public abstract void onDeviceFound();
}
