/*
 * Concrete model that BlePresenter.createModel returns; it adds no members to BleModelBase.
 */
package app.ble;

import app.ble.base.BleModelBase;

public class BleModel extends BleModelBase {
}
