/*
 * Empty abstract model type that BleDeviceCallback names as its presenter's model.
 */
package app.ble.base2;

import app.mvp.BaseModel;

public abstract class BleDeviceBase extends BaseModel {
}
