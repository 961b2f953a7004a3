/*
 * Model returned by DeviceListPresenter.createModel; it adds nothing to DeviceListModelBase.
 */
package app.devicelist;

public class DeviceListModel extends DeviceListModelBase {
}
