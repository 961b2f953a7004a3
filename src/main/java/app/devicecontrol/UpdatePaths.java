/*
 * Holds fixed update settings: a directory under the app's base directory, computed once at class
 * load, and the BLE service and characteristic UUIDs.
 */
package app.devicecontrol;

import android.os.ParcelUuid;

import com.minerix.myapplication.base.MyApp;

public class UpdatePaths {

    public static final String updateDir = MyApp.getAppBaseDir() + "/24GUpdate/";

    public static class BleUuids {
        public static final ParcelUuid serviceUuid = ParcelUuid.fromString("0000FFF7-0000-1000-8000-00805F9B34FB");
        public static final ParcelUuid characteristicUuid = ParcelUuid.fromString("0000FFF5-0000-1000-8000-00805F9B34FB");
    }
}
