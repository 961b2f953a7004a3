/*
 * Model returned by DeviceInfoPresenter.createModel; it adds nothing to DeviceControlRouter.
 */
package app.deviceinfo;

import app.control.device.DeviceControlRouter;

public class DeviceInfoModel extends DeviceControlRouter {
}
