/*
 * Supplies the values that ITjj24GParams asks for: a random session key made by generateRandomKey
 * and kept in randomKey, plus the default device's SN, its control key and a send count. The last
 * three are read fresh on each call.
 */
package app.ble.keys;

import android.text.TextUtils;

import app.devicecontrol.AppDataManager;
import app.devicecontrol.AppHelper;

import com.blankj.utilcode.util.ConvertUtils;
import com.minerix.ITjj24GParams;
import com.minerix.myapplication.bean.ControlDevBean;

import java.security.SecureRandom;
import java.util.Random;

public class BleKeyProvider implements ITjj24GParams
{

    /**
     * Null until generateRandomKey runs, so get0DSecretKey returns null before then.
     */
    public String randomKey;

    /**
     * 生成随机密钥, 7字节
     *
     * @return 生成随机密钥, 7字节
     */
    public String generateRandomKey()
    {
        byte[] keyBytes = new byte[7];
        Random rd = new SecureRandom();
        for (int i = 0; i < keyBytes.length; i++)
        {
            // nextInt(255) + 1 gives 1 to 255, so no byte is zero; values above 127 wrap to
            // negative bytes but keep the same bits.
            keyBytes[i] = (byte) (rd.nextInt(255) + 1);
        }
        randomKey = ConvertUtils.bytes2HexString(keyBytes);//16进制的字符串
        return randomKey;
    }

    @Override
    /**
     * 随机密钥
     */
    public String get0DSecretKey()
    {
        return randomKey;
    }

    @Override
    /**
     * 设备SN
     */
    public String getDeviceSnHex()
    {
        return AppHelper.DeviceInfo.getDefaultDeviceSn();
    }

    @Override
    /**
     * 控制Key
     */
    public String getSecretKey()
    {
        ControlDevBean defaultCar = AppDataManager.getDefaultDevice();
        String ihdb_control_key = "";
        // Falls back to an empty string when there is no default device or its key is empty.
        if (defaultCar != null && !TextUtils.isEmpty(defaultCar.getIhdb_control_key()))
        {
            ihdb_control_key = defaultCar.getIhdb_control_key();
        }
        return ihdb_control_key;
    }

    @Override
    /**
     * 发送次数
     */
    public int getSendCount()
    {
        return AppDataManager.getControlKeyNum();
    }
}
