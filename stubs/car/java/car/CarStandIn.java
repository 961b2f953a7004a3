// Stands in for the car's 2.4G key receiver: hears the app's adverts and answers with scan results, as the car does.
package car;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.ble.core.BleController;
import lib.ble.core.Crc16Utils;
import lib.ble.core.HexUtils;

/**
 * One car in range: its serial, the key it keeps, its counter (the last count it accepted) and its
 * pairing mode. While pairing it sends its discovery frame every second and takes the key of a 0D
 * frame. It answers each command A1..A5 that its key decrypts with B1..B5, or with C1..C5 when the
 * serial is not its own or the count is below its counter.
 */
public class CarStandIn implements BleController.Air {

    private static final int MANUFACTURER_ID = 0xFFF6;

    private final String serial;
    private final String snHex;
    private volatile String key;
    private volatile int counter;
    private volatile boolean pairing;
    private final List<String> commands = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable discovery = new Runnable() {
        @Override
        public void run() {
            if (pairing && BleController.air == CarStandIn.this) {
                send("007374" + snHex);
                handler.postDelayed(this, 1000);
            }
        }
    };

    private CarStandIn(String serial) {
        this.serial = serial;
        snHex = String.format("%012X", Long.parseLong(serial));
    }

    /** Puts a car with this decimal serial (as the app shows it) in range, in place of any other. */
    public static CarStandIn install(String serial) {
        CarStandIn car = new CarStandIn(serial);
        BleController.air = car;
        return car;
    }

    public String serial() {
        return serial;
    }

    public void setPairing(boolean on) {
        pairing = on;
        handler.removeCallbacks(discovery);
        discovery.run();
    }

    public String key() {
        return key;
    }

    public void setKey(String key) {
        this.key = key.toUpperCase();
    }

    public int counter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    /** The commands it carried out, oldest first (A1..A5). */
    public List<String> commands() {
        return commands;
    }

    /** Sends the reply functionId (B1..C5) made with its own serial, key and counter. */
    public void reply(String functionId) {
        String plain = functionId + snHex.substring(4) + HexUtils.intToHex(counter);
        String crc = crc(plain);
        int index = checkIndex(snHex + key + crc) * 2;
        String rotated = plain.substring(index) + plain.substring(0, index);
        byte[] body = HexUtils.hexToBytes(rotated);
        byte[] keyBytes = HexUtils.hexToBytes(key);
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (body[i] + keyBytes[i]);
        }
        air(HexUtils.bytesToHex(body) + crc);
    }

    @Override
    public void onAdvertise(AdvertiseData data) {
        byte[] payload = data.getManufacturerSpecificData().get(MANUFACTURER_ID);
        if (payload == null || payload.length != 9 && payload.length != 10) {
            return;
        }
        String frame = HexUtils.bytesToHex(payload);
        if (payload.length == 10) {
            if (pairing && frame.startsWith("0D") && crc(frame.substring(0, 16)).equals(frame.substring(16))) {
                key = frame.substring(2, 16);
                setPairing(false);
                // Answered from its own loop, as a real car answers after the app's send returns.
                handler.post(() -> send("0E9999999999999999"));
            }
            return;
        }
        String plain = key == null ? null : decrypt(frame);
        if (plain == null || !plain.matches("A[1-5].*")) {
            return;
        }
        int count = Integer.parseInt(plain.substring(10), 16);
        boolean valid = plain.substring(2, 10).equals(snHex.substring(4)) && count >= counter;
        if (valid) {
            counter = count;
            commands.add(plain.substring(0, 2));
        }
        reply((valid ? "B" : "C") + plain.charAt(1));
    }

    /** The plain frame (function, serial's last 4 bytes, count) when its key decrypts it, else null. */
    private String decrypt(String frame) {
        String crc = frame.substring(14);
        byte[] body = HexUtils.hexToBytes(frame.substring(0, 14));
        byte[] keyBytes = HexUtils.hexToBytes(key);
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (body[i] - keyBytes[i]);
        }
        String rotated = HexUtils.bytesToHex(body);
        int split = rotated.length() - checkIndex(snHex + key + crc) * 2;
        String plain = rotated.substring(split) + rotated.substring(0, split);
        return crc(plain).equals(crc) ? plain : null;
    }

    /** The sum of the bytes, its low 4 bits, modulo 7. */
    private static int checkIndex(String hex) {
        int sum = 0;
        for (byte b : HexUtils.hexToBytes(hex)) {
            sum += b & 0xFF;
        }
        return (sum & 0x0F) % 7;
    }

    private static String crc(String hex) {
        byte[] bytes = HexUtils.hexToBytes(hex);
        return HexUtils.bytesToHex(Crc16Utils.crc16(bytes, 0, bytes.length));
    }

    private void send(String body) {
        air(body + crc(body));
    }

    /** Advertises the frame as manufacturer data; the app hears it while it scans. */
    private void air(String frame) {
        byte[] payload = HexUtils.hexToBytes(frame);
        byte[] record = new byte[payload.length + 4];
        record[0] = (byte) (payload.length + 3);
        record[1] = (byte) 0xFF;
        record[2] = (byte) MANUFACTURER_ID;
        record[3] = (byte) (MANUFACTURER_ID >> 8);
        System.arraycopy(payload, 0, record, 4, payload.length);
        String mac = snHex.replaceAll("(..)(?!$)", "$1:");
        ScanResult result = new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac),
                ScanRecord.parseFromBytes(record), -50, SystemClock.elapsedRealtimeNanos());
        BleController.getInstance().receive(result);
    }
}
