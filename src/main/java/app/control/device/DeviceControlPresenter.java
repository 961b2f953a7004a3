package app.control.device;

import app.mvp.BasePresenter;

import com.minerix.myapplication.bean.ControlDevBean;

import java.util.List;

/**
 * 设备控制类总管理表
 */

public abstract class DeviceControlPresenter extends BasePresenter<DeviceControlView, DeviceControlRouter> {
    public abstract String getDeviceName();

    public abstract void setDeviceName(String name);

    public abstract boolean isAvailable();

    /**
     * Reloads the device state held by this presenter.
     */
    public abstract void refresh();

    public abstract ControlDevBean getDevice();

    public abstract void showDetail();

    /**
     * Each String[] holds one schedule entry.
     */
    public abstract List<String[]> getSchedules();
}
