/*
 * Launch model that inherits everything from BleDeviceBase and adds no members.
 */
package app.feature.launch;

import app.ble.base2.BleDeviceBase;

public class LaunchModelImpl extends BleDeviceBase {

}
