/*
 * Presenter contract for BleView: devices listed by position, an authorization lookup by the same
 * position, activity-result forwarding and device selection.
 */
package app.ble.base;

import android.content.Intent;

import app.mvp.BasePresenter;

import java.util.List;

public abstract class  BlePresenterBase extends BasePresenter<BleView, BleModelBase> {


    public abstract List<String> listDevices();

    public abstract boolean isDeviceAuthorized(int position);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void selectDevice(int position);
}
