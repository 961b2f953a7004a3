/*
 * Holds one device message as separate string pieces plus a numeric serial and a send counter.
 * Every field is public and also has a getter and setter, so callers may use either path and both
 * see the same value. No field is checked or derived from another. For example, setting RawData
 * does not fill dataWithoutCrc16, dataFirst3Bytes or crc16, so whoever builds the bean must set
 * each piece it needs.
 */
package com.minerix.android24gsdk.bean;

/**
 * deviceSn: 设备的sn码
 * functionId: 消息类型id
 * snLast4Bytes: 最后4个byte字段
 * RawData: 原始数据
 * dataWithoutCrc16: 不含crc16校验位的数据
 * dataFirst3Bytes: 数据的前3个字节
 * crc16: CRC16校验位
 * sendCounts: 该数据已发送次数
 */

public class DeviceDataBean {
    public String functionId;
    public String snLast4Bytes;
    /**
     * A primitive int, so it starts at 0 under the no-argument constructor; nothing in this class
     * increments it, and callers must set it themselves.
     */
    public int sendCounts;
    public String crc16;
    /**
     * A primitive long, so it reads 0 rather than null until setDeviceSn is called, whichever
     * constructor was used.
     */
    public long deviceSn;
    public String dataWithoutCrc16;
    public String dataFirst3Bytes;
    public String RawData;

    public String getCrc16() {
        return crc16;
    }

    public void setCrc16(String crc16) {
        this.crc16 = crc16;
    }

    public String getDataFirst3Bytes() {
        return dataFirst3Bytes;
    }

    public void setDataFirst3Bytes(String dataFirst3Bytes) {
        this.dataFirst3Bytes = dataFirst3Bytes;
    }

    public String getDataWithoutCrc16() {
        return dataWithoutCrc16;
    }

    public void setDataWithoutCrc16(String dataWithoutCrc16) {
        this.dataWithoutCrc16 = dataWithoutCrc16;
    }

    public long getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(long deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getRawData() {
        return RawData;
    }

    public void setRawData(String rawData) {
        RawData = rawData;
    }

    public int getSendCounts() {
        return sendCounts;
    }

    public void setSendCounts(int sendCounts) {
        this.sendCounts = sendCounts;
    }

    public String getSnLast4Bytes() {
        return snLast4Bytes;
    }

    public void setSnLast4Bytes(String snLast4Bytes) {
        this.snLast4Bytes = snLast4Bytes;
    }

    /**
     * Prints every field, with string fields in single quotes; a null field appears as the text
     * null, so a half-filled bean can still be logged.
     */
    @Override
    public String toString() {
        return "DeviceDataBean{" +
                "functionId='" + functionId + '\'' +
                ", snLast4Bytes='" + snLast4Bytes + '\'' +
                ", sendCounts=" + sendCounts +
                ", crc16='" + crc16 + '\'' +
                ", deviceSn=" + deviceSn +
                ", dataWithoutCrc16='" + dataWithoutCrc16 + '\'' +
                ", dataFirst3Bytes='" + dataFirst3Bytes + '\'' +
                ", RawData='" + RawData + '\'' +
                '}';
    }

    /**
     * Sets only four of the eight fields; deviceSn stays 0 and dataWithoutCrc16, dataFirst3Bytes
     * and RawData stay null until set separately.
     */
    public DeviceDataBean(String functionId, String snLast4Bytes, int sendCounts, String crc16) {
        this.functionId = functionId;
        this.snLast4Bytes = snLast4Bytes;
        this.sendCounts = sendCounts;
        this.crc16 = crc16;
    }

    /**
     * Leaves every field at its default, for callers that fill the bean through setters.
     */
    public DeviceDataBean() {
    }
}
