package app.device.base;

import app.mvp.BaseView;

/**
 * Device View - MVP
 *
 */

public abstract class DeviceView extends BaseView<DevicePresenter> {
}
