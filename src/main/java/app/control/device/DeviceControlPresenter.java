package app.control.device;

import app.mvp.BasePresenter;

import com.minerix.myapplication.bean.ControlDevBean;

import java.util.List;

/**
 * 设备控制类总管理表
 */

public abstract class DeviceControlPresenter extends BasePresenter<DeviceControlView, DeviceControlRouter> {
    public abstract String getDeviceSn();

    public abstract void setDeviceName(String name);

    public abstract boolean isAvailable();

    /**
     * Makes this device the default device.
     */
    public abstract void setAsDefault();

    public abstract ControlDevBean getDevice();

    public abstract void unbind();

    /**
     * Returns the label/value rows shown for the device.
     */
    public abstract List<String[]> getInfoRows();
}
