// Stands in for the maker's BLE library (lib.ble.core.BleController): scanning and advertising over Android's BLE API.
package lib.ble.core;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;

import java.util.Collections;
import java.util.List;

/**
 * Singleton whose init stores the service UUID, manufacturer id and scan callback and builds one
 * scan filter on that manufacturer id. startScan and startAdvertising stop any previous run, then
 * start in low-latency mode only with Bluetooth on; a started advert also goes to the static Air
 * hook when set, and receive() passes a result to the callback only while scanning, with Bluetooth
 * on and the filter matching.
 */
public class BleController {

    /** The radio around the phone: a receiver on the test side hears each advert here and answers through receive(). */
    public interface Air {
        void onAdvertise(AdvertiseData data);
    }

    public static Air air;

    private static BleController instance;

    private ParcelUuid serviceUuid;
    private int manufacturerId;
    private BluetoothAdapter adapter;
    private ScanCallback scanCallback;
    private List<ScanFilter> filters;
    private boolean scanning;
    private final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
    };

    public static synchronized BleController getInstance() {
        if (instance == null) {
            instance = new BleController();
        }
        return instance;
    }

    /** Frames are told apart by the manufacturer id; the service UUID goes into the app's adverts. */
    public void init(ParcelUuid serviceUuid, ParcelUuid serviceMask, int manufacturerId, Application application,
                     ScanCallback scanCallback) {
        this.serviceUuid = serviceUuid;
        this.manufacturerId = manufacturerId;
        this.scanCallback = scanCallback;
        adapter = ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        filters = Collections.singletonList(new ScanFilter.Builder().setManufacturerData(manufacturerId, new byte[0]).build());
    }

    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public void startScan() {
        stopScan();
        BluetoothLeScanner scanner = isBluetoothEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            return;
        }
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanner.startScan(filters, settings, scanCallback);
        scanning = true;
    }

    public void stopScan() {
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null && scanning) {
            scanner.stopScan(scanCallback);
        }
        scanning = false;
    }

    /** Advertises the payload as manufacturer data until stopAdvertising(). */
    public void startAdvertising(byte[] payload) {
        stopAdvertising();
        BluetoothLeAdvertiser advertiser = isBluetoothEnabled() ? adapter.getBluetoothLeAdvertiser() : null;
        if (advertiser == null) {
            return;
        }
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .setConnectable(false)
                .build();
        AdvertiseData data = new AdvertiseData.Builder()
                .addServiceUuid(serviceUuid)
                .addManufacturerData(manufacturerId, payload)
                .build();
        advertiser.startAdvertising(settings, data, advertiseCallback);
        if (air != null) {
            air.onAdvertise(data);
        }
    }

    public void stopAdvertising() {
        BluetoothLeAdvertiser advertiser = adapter == null ? null : adapter.getBluetoothLeAdvertiser();
        if (advertiser != null) {
            advertiser.stopAdvertising(advertiseCallback);
        }
    }

    /** A frame on the air reaches the scan callback while a scan runs with Bluetooth on. */
    public void receive(ScanResult result) {
        if (scanning && isBluetoothEnabled() && filters.get(0).matches(result)) {
            scanCallback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }
}
