/*
 * Empty device model that FallbackPresenter.createModel returns.
 */
package app.fallback;

import app.device.base.DeviceModel;

public class FallbackModel extends DeviceModel {
}
