/*
 * Builds outgoing advertising payloads and parses incoming manufacturer-data frames. A 0D command
 * is the id plus the 0D key, followed by a CRC16. An A1–A5 command takes the id, a serial tail and
 * the send counter, computes a CRC over them, rotates them by an index derived from serial, key
 * and CRC, adds the key byte by byte, and appends the CRC in clear. Incoming frames are matched as
 * a 007374-prefixed serial frame, the fixed 0E body, or an encrypted frame that decryptFrame
 * reverses and accepts only when the CRC and serial tail match. All key material comes from
 * BLEToothManager's params.
 */
package com.minerix.android24gsdk;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

import lib.ble.core.Crc16Utils;
import lib.ble.core.HexUtils;

import com.minerix.android24gsdk.bean.DeviceDataBean;

public class STProtocolUtil {
    //需要发送的功能码和FunctionId
    @Keep
    public static final String FUNCTION_ID_0D = "0D";
    /**
     * buildCommand produces nothing for 0E; the id only appears on receipt, as the first byte of
     * the fixed body that parse accepts.
     */
    @Keep
    public static final String FUNCTION_ID_0E = "0E";
    @Keep
    public static final String FUNCTION_ID_A1 = "A1";
    @Keep
    public static final String FUNCTION_ID_A2 = "A2";
    @Keep
    public static final String FUNCTION_ID_A3 = "A3";
    @Keep
    public static final String FUNCTION_ID_A4 = "A4";
    @Keep
    public static final String FUNCTION_ID_A5 = "A5";

    //收到的功能码和FunctionId
    @Keep
    public static final String FUNCTION_ID_B1 = "B1";
    /**
     * checkResponseSn accepts decrypted frames only when their id is one of B1–B5 or C1–C5.
     */
    @Keep
    public static final String FUNCTION_ID_B2 = "B2";
    @Keep
    public static final String FUNCTION_ID_B3 = "B3";
    @Keep
    public static final String FUNCTION_ID_B4 = "B4";
    @Keep
    public static final String FUNCTION_ID_B5 = "B5";
    @Keep
    public static final String FUNCTION_ID_C1 = "C1";
    @Keep
    public static final String FUNCTION_ID_C2 = "C2";
    @Keep
    public static final String FUNCTION_ID_C3 = "C3";
    @Keep
    public static final String FUNCTION_ID_C4 = "C4";
    @Keep
    public static final String FUNCTION_ID_C5 = "C5";
    /**
     * parse gives frames with the 007374 prefix this id, because it takes the first two hex
     * characters as the id.
     */
    @Keep
    public static final String FUNCTION_ID_00 = "00";
    @Keep
    public static final String FUNCTION_ID_8888 = "8888";

    //CRC16校验,最后4个字符为crc16
    public static boolean verifyCrc16(String data) {
        // The CRC16 covers every byte except the last two, is hex-encoded, and is compared,
        // ignoring case, with the last four characters; for "A1B2" plus a CRC, only bytes A1 B2
        // are hashed.
        byte[] b = HexUtils.hexToBytes(data);
        byte[] crc16 = Crc16Utils.crc16(b, 0, b.length - 2);
        String crcStr = HexUtils.bytesToHex(crc16);
        if (data.length() < 4) {
            //data长度小于4,不存在crc16和data对应关系
            return false;
        }
        if (MyTextUtils.equalsIgnoreCase(crcStr, data.substring(data.length() - 4))) {
            return true;
        }
        return false;
    }

    //响应解析
    public static class ResponseParser {

        public static DeviceDataBean parse(String s) {
            // Input shorter than six hex characters returns null; the two fixed-shape checks below
            // are tried in order before falling through to decryption.
            if (s.length() >= 6) {
                // Every branch treats the last four hex characters as the CRC.
                String bodyDataWithoutCrc16 = s.substring(0, s.length() - 4);
                String functionId = s.substring(0, 2);
                String firstSixBytes = s.substring(0, 6);
                if (MyTextUtils.equalsIgnoreCase(firstSixBytes, "007374")) {
                    if (!verifyCrc16(s)) {
                        return null;
                    }
                    DeviceDataBean bean = new DeviceDataBean();
                    bean.setFunctionId(functionId);
                    bean.setDataFirst3Bytes("007374");
                    // The bytes between the prefix and the CRC form the serial; byte i lands at
                    // bit 8*(5-i), so a six-byte field 01 02 03 04 05 06 yields 0x010203040506.
                    byte[] macAddress = HexUtils.hexToBytes(s.substring(6, s.length() - 4));
                    long temp = 0;
                    for (int i = 0; i < macAddress.length; i++) {
                        int pos = 5 - i;
                        long l = macAddress[i] & 0xffL;
                        l = l << (pos * 8);
                        temp = temp | l;
                    }
                    bean.setDeviceSn(temp);
                    bean.setDataWithoutCrc16(bodyDataWithoutCrc16);
                    bean.setRawData(s);
                    return bean;
                }

                // A body equal to this fixed string with a valid CRC is returned with only the id,
                // body and raw data set.
                if (MyTextUtils.equalsIgnoreCase(bodyDataWithoutCrc16, "0E9999999999999999")) {
                    if (!verifyCrc16(s)) {
                        return null;
                    }
                    DeviceDataBean bean = new DeviceDataBean();
                    bean.setFunctionId(functionId);
                    bean.setDataWithoutCrc16(bodyDataWithoutCrc16);
                    bean.setRawData(s);
                    return bean;
                }

                return decryptFrame(s);
            } else {
                return null;
            }
        }

        /**
         * Reverses encryptCommand's scheme: subtract the key byte by byte, derive the rotation
         * from serial + key + received CRC, rotate back, then accept only if the CRC over the
         * plaintext matches and checkResponse passes. A body whose hex length differs from the
         * key's returns null.
         */
        public static DeviceDataBean decryptFrame(String s) {

            String bodyDataWithoutCrc16 = s.substring(0, s.length() - 4);

            String sn = BLEToothManager.getInstance().getParams().getDeviceSnHex();
            String secretKey = BLEToothManager.getInstance().getParams().getSecretKey();
            String crcIn = s.substring(s.length() - 4);
            if (bodyDataWithoutCrc16.length() == secretKey.length()) {

                byte[] inBytes = HexUtils.hexToBytes(bodyDataWithoutCrc16);

                byte[] secretBytes = HexUtils.hexToBytes(secretKey);

                byte[] outBytes = new byte[inBytes.length];
                for (int i = 0; i < inBytes.length; i++) {
                    byte aByte = inBytes[i];
                    byte aSecExtByte = secretBytes[i];
                    // Subtraction wraps modulo 256 through the byte cast: 0x10 - 0x20 = -16,
                    // stored as 0xF0, which undoes encryption's 0xF0 + 0x20.
                    int value = aByte - aSecExtByte;
                    outBytes[i] = (byte) value;
                }
                String temp = HexUtils.bytesToHex(outBytes);
                // The rotation index, 0 to 6, can be recomputed here because the CRC travels
                // unencrypted.
                int checkIndex = STProtocolUtil.getCheckIndex(sn + secretKey + crcIn);

                // Moves the last checkIndex bytes to the front, inverting encryptCommand's left
                // rotation: with index 1, "B2C3D4A1" becomes "A1B2C3D4".
                int splitIndex = temp.length() - checkIndex * 2;
                String result = temp.substring(splitIndex) + temp.substring(0, splitIndex);

                // After rotation, byte 0 is the function id and bytes 1–4 go to the second
                // constructor argument. Bytes 5–6 are read as an unsigned number, so "0003" gives
                // 3.
                String fnCodeHex = result.substring(10, 14);

                DeviceDataBean bean = new DeviceDataBean(result.substring(0, 2), result.substring(2, 10), Integer.parseInt(fnCodeHex, 16), crcIn);
                // The CRC was computed over the plaintext, so it is checked against the
                // rotated-back result, not against the received ciphertext.
                bean.setRawData(result + crcIn);
                //校验crc16
                if (verifyCrc16(bean.getRawData())) {
                    if (checkResponse(bean)) {
                        return bean;
                    }
                }

            }
            return null;
        }

    }

    //命令获取
    public static class CommandBuilder {
        public static final String TAG = STProtocolUtil.class.getSimpleName();

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public static String buildCommand(String functionId) {
            // Ids other than 0D and A1–A5 leave this empty string as the result.
            String command = "";

            if (MyTextUtils.equalsIgnoreCase(functionId, FUNCTION_ID_0D)) {
                command = signWith0DKey(functionId);
            }
            if (MyTextUtils.equalsIgnoreCase(functionId, FUNCTION_ID_A1) ||
                    MyTextUtils.equalsIgnoreCase(functionId, FUNCTION_ID_A2) ||
                    MyTextUtils.equalsIgnoreCase(functionId, FUNCTION_ID_A3) ||
                    MyTextUtils.equalsIgnoreCase(functionId, FUNCTION_ID_A4) ||
                    MyTextUtils.equalsIgnoreCase(functionId, FUNCTION_ID_A5)


            ) {
                command = encryptCommand(functionId);
            }

            return command;

        }

        /**
         * 功能码+0D secret key,后面追加crc16
         */
        public static String signWith0DKey(String functionId) {
            // Not encrypted: the id followed by the 0D key, with a CRC16 of both appended as four
            // hex characters.
            String toSign0DData = functionId + BLEToothManager.getInstance().getParams().get0DSecretKey();
            byte[] b = HexUtils.hexToBytes(toSign0DData);
            byte[] crc16 = Crc16Utils.crc16(b, 0, b.length);
            String crc16Str = HexUtils.bytesToHex(crc16);
            return toSign0DData + crc16Str;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public static String encryptCommand(String functionId) {
            int sendCount = BLEToothManager.getInstance().getParams().getSendCount();
            String stCountHex = HexUtils.intToHex(sendCount);

            String log = "functionId:" + functionId + "\n" + "发送次数:" + sendCount;
            BLEToothManager.logDebug(TAG, log);

            String sn = BLEToothManager.getInstance().getParams().getDeviceSnHex();
            String secretKey = BLEToothManager.getInstance().getParams().getSecretKey();
            //去掉sn的前4个字符
            String snPart = sn.substring(4);
            //功能码+sn+发送次数
            String waitToEncrypt = functionId + snPart + stCountHex;
            // The CRC covers the plaintext before rotation and is appended in clear, so a holder
            // of the serial and key can rebuild the rotation index from it, as decryptFrame does.
            byte[] b = HexUtils.hexToBytes(waitToEncrypt);
            byte[] crc16 = Crc16Utils.crc16(b, 0, b.length);
            String crc16Str = HexUtils.bytesToHex(crc16);

            int checkSum = STProtocolUtil.getCheckIndex(sn + secretKey + crc16Str);

            // The index, 0 to 6, becomes a hex-character offset of 0 to 12, so the rotation always
            // moves whole bytes.
            checkSum = checkSum * 2;

            // Left rotation: with index 1, "A1B2C3D4" becomes "B2C3D4A1".
            String result = waitToEncrypt.substring(checkSum) + waitToEncrypt.substring(0, checkSum);
            String sEncrypt = "";
            // The rotated plaintext must match the key length exactly; otherwise sEncrypt stays
            // empty and only the four CRC characters are returned.
            if (result.length() == secretKey.length()) {

                byte[] inBytes = HexUtils.hexToBytes(result);

                byte[] secretBytes = HexUtils.hexToBytes(secretKey);

                byte[] outBytes = new byte[inBytes.length];
                for (int i = 0; i < inBytes.length; i++) {
                    byte aByte = inBytes[i];
                    byte aSecExtByte = secretBytes[i];
                    // Addition wraps modulo 256 through the byte cast: 0xF0 + 0x20 = 0x110, stored
                    // as 0x10.
                    int value = aByte + aSecExtByte;
                    outBytes[i] = (byte) value;
                }
                sEncrypt = HexUtils.bytesToHex(outBytes);

            }

            return sEncrypt + crc16Str;

        }
    }

    //获取Index
    public static int getCheckIndex(String data) {
        // Used by both encryptCommand and decryptFrame, which must pass the same serial + key +
        // CRC string to agree on the rotation.
        return computeCheckSum(data);
    }

    /**
     * 校验和计算:将数组或字符串按字节求和，取低4位,然后对7取余数。
     */
    public static int computeCheckSum(String data) {
        //低4位
        int lowbit = 15;
        //对7取余数
        int mod = 7;

        // The input is parsed as hex. Bytes are summed unsigned, only the low four bits are kept,
        // then the result is taken mod 7, giving 0 to 6. Bytes 0x12 and 0x34 sum to 0x46, whose
        // low bits give 6, so the result is 6. A sum of 0x5F keeps 15, so the result is 1.
        int checksum = 0;
        byte[] b = HexUtils.hexToBytes(data);
        for (int j = 0; j < b.length; j++) {
            checksum = checksum + (b[j] & 0xFF);
        }
        //获取低四位

        checksum = checksum & lowbit;
        checksum = checksum % mod;
        return checksum;
    }

    //校验解析后的返回
    public static boolean checkResponse(DeviceDataBean bean) {
        return checkResponseSn(bean);

    }

    /**
     * Accepts only B1–B5 and C1–C5 frames whose serial tail from the bean equals, ignoring case,
     * the last eight hex characters of the configured serial; a serial of "0102A1B2C3D4" needs
     * "A1B2C3D4". Any other id, or an empty tail or serial, returns false.
     */
    public static boolean checkResponseSn(DeviceDataBean bean) {
        String functionId = bean.getFunctionId();
        if (MyTextUtils.equalsIgnoreCase(functionId, FUNCTION_ID_B1) ||
                MyTextUtils.equalsIgnoreCase(functionId, FUNCTION_ID_B2) ||
                MyTextUtils.equalsIgnoreCase(functionId, FUNCTION_ID_B3) ||
                MyTextUtils.equalsIgnoreCase(functionId, FUNCTION_ID_B4) ||
                MyTextUtils.equalsIgnoreCase(functionId, FUNCTION_ID_B5)

                ||
                MyTextUtils.equalsIgnoreCase(functionId, FUNCTION_ID_C1) ||
                MyTextUtils.equalsIgnoreCase(functionId, FUNCTION_ID_C2) ||
                MyTextUtils.equalsIgnoreCase(functionId, FUNCTION_ID_C3) ||
                MyTextUtils.equalsIgnoreCase(functionId, FUNCTION_ID_C4) ||
                MyTextUtils.equalsIgnoreCase(functionId, FUNCTION_ID_C5)
        ) {
            String snLast4Bytes = bean.getSnLast4Bytes();
            String sn = BLEToothManager.getInstance().getParams().getDeviceSnHex();

            if (TextUtils.isEmpty(snLast4Bytes)) {
                return false;
            }
            if (TextUtils.isEmpty(sn)) {
                return false;
            }
            String deviceSnLast4Bytes = sn.substring(sn.length() - 8);
            if (!MyTextUtils.equalsIgnoreCase(snLast4Bytes, deviceSnLast4Bytes)) {
                //sn后4位不一致
                return false;
            } else {
                return true;
            }
        }

        return false;

    }
}
