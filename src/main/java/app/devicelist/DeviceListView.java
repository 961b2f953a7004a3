/*
 * View contract with one callback, made after the presenter refills its device list.
 */
package app.devicelist;

import app.mvp.BaseView;

public abstract class DeviceListView extends BaseView<DeviceListPresenterBase> {

    public abstract void onDevicesLoaded();

}
