package app.device.base;

import app.mvp.BaseModel;

/**
 * Device Model - MVP
 *
 */

public abstract class DeviceModel extends BaseModel {
}
