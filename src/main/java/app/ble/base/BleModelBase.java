/*
 * Abstract model type that BlePresenterBase binds as its model; it adds nothing to BaseModel.
 */
package app.ble.base;

import app.mvp.BaseModel;

public abstract class  BleModelBase extends BaseModel{
}
