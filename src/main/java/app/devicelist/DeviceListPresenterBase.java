/*
 * Presenter contract for the device list: the loaded devices and whether the list is in borrow or
 * lend mode.
 */
package app.devicelist;

import com.minerix.myapplication.bean.ControlDevBean;

import app.mvp.BasePresenter;

import java.util.List;

public  abstract class  DeviceListPresenterBase extends BasePresenter<DeviceListView, DeviceListModelBase> {

    public abstract List<ControlDevBean> getControlDevices();

    public abstract boolean isBorrowMode();

    public abstract boolean isLendMode();
}
