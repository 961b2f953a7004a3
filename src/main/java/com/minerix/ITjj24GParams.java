/*
 * Supplies the device serial, send counter and keys read by command building and frame decryption.
 */
package com.minerix;

import androidx.annotation.Keep;

@Keep
public interface ITjj24GParams {

    /**
     * 设备的sn
     *
     * @return hexString
     */
    String getDeviceSnHex();

    int getSendCount();

    String getSecretKey();

    String get0DSecretKey();

}
