// Stands in for the maker's BLE library (lib.ble.core.Crc16Utils): the CRC-16 of radio frames.
package lib.ble.core;

public class Crc16Utils {

    /** CRC-16/MODBUS of data[offset, offset + length), high byte first. */
    public static byte[] crc16(byte[] data, int offset, int length) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + length; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return new byte[]{(byte) (crc >> 8), (byte) crc};
    }
}
