package app.device.base;

import app.mvp.BasePresenter;

/**
 * Device Presenter - MVP
 *
 */

public abstract class DevicePresenter extends BasePresenter<DeviceView, DeviceModel> {
}
