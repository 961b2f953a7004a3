/*
 * Abstract model type bound to DeviceListPresenterBase; it adds nothing to BaseModel.
 */
package app.devicelist;

import app.mvp.BaseModel;

public abstract class  DeviceListModelBase extends BaseModel{
}
