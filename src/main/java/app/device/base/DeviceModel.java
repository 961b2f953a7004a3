package app.device.base;

import app.common.base.mvp.BaseModel;

/**
 * Device Model - MVP
 *
 */

public abstract class DeviceModel extends BaseModel {
}
