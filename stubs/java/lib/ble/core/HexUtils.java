// Stands in for the maker's BLE library (lib.ble.core.HexUtils): hex conversions of radio frames.
package lib.ble.core;

public class HexUtils {

    /** Hex (either case) to bytes. */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** Bytes to upper-case hex. */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    /** A counter as exactly 4 hex digits, big-endian. */
    public static String intToHex(int value) {
        return String.format("%04X", value & 0xFFFF);
    }
}
