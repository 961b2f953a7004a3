package app.control.device;

import app.mvp.BaseView;

/**
 * 设备控制类总管理页
 */

public abstract class DeviceControlView extends BaseView<DeviceControlPresenter> {
    public abstract void dismissDialogs();

    public abstract void onOperationSuccess();
    /**
     * Refreshes the shown rows and the unbind link.
     */
    public abstract void refreshRows();
}
