package app.control.device;

import app.mvp.BaseView;

/**
 * 设备控制类总管理页
 */

public abstract class DeviceControlView extends BaseView<DeviceControlPresenter> {
    public abstract void showLoading();

    public abstract void onOperationSuccess();
    /**
     * Shown when there is no device data to display.
     */
    public abstract void showEmpty();
}
