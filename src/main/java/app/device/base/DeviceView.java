package app.device.base;

import app.common.base.mvp.BaseView;

/**
 * Device View - MVP
 *
 */

public abstract class DeviceView extends BaseView<DevicePresenter> {
}
