/*
 * Drives the BLE link as a process-wide singleton: initPeripheral stores the manufacturer id and
 * params, registers a scan callback with BleController, and starts two background handler threads.
 * Each scan result is first forwarded to an optional external ScanCallback. Its manufacturer data
 * is then parsed on the scan thread, checked against receivedCache and delivered through
 * ITjj24GCallback. A command is sent by advertising its bytes for a timeout, after which the send
 * thread stops advertising and reports onSendOver. STProtocolUtil reads params back through
 * getInstance(), so initPeripheral must run before any send or parse.
 */
package com.minerix.android24gsdk;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import app.log.AppInitializer;
import lib.ble.core.BleController;
import lib.ble.core.HexUtils;

import com.minerix.ITjj24GParams;
import com.minerix.android24gsdk.bean.DeviceDataBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BLEToothManager {
    public static final String LOG_TAG = "BLEToothManager";

    public ITjj24GParams params;
    public ITjj24GCallback callback;

    public static BLEToothManager instance;

    public ScanCallback scanCallback;
    /**
     * Key passed to ScanRecord.getManufacturerSpecificData; parseRecord ignores records with no
     * data under this id.
     */
    public int manufacturerId;
    /**
     * Runs scan results one at a time, in posting order, on a single background thread, so parsing
     * and receivedCache updates from scans never overlap each other.
     */
    public Handler scanHandler;
    /**
     * Separate thread for the advertising stop timers, so a pending stop never waits behind scan
     * parsing.
     */
    public Handler sendHandler;

    public BLEToothManager() {
        new Handler(Looper.getMainLooper());
    }

    @Keep
    public static BLEToothManager getInstance() {
        // Created lazily on the first call; STProtocolUtil depends on this returning the same
        // instance that initPeripheral configured.
        if (instance == null) {
            instance = new BLEToothManager();
        }
        return instance;
    }

    /**
     * 初始化蓝牙
     */
    @Keep
    public void initPeripheral(ParcelUuid serviceUuid, ParcelUuid serviceMask, int manufacturerId, ITjj24GParams params,
                               Application application) {
        this.manufacturerId = manufacturerId;
        this.params = params;

        // Scan data enters only through this callback; each result is moved off the callback
        // thread onto scanHandler before any work is done.
        BleController.getInstance().init(serviceUuid, serviceMask, manufacturerId, application, new ScanCallback() {
            @Override
            public void onScanResult(final int callbackType, final ScanResult result) {
                super.onScanResult(callbackType, result);
                scanHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            return;
                        }
                        // The external callback sees every non-null result, including ones whose
                        // payload later fails to parse or is a repeat.
                        if (scanCallback != null) {
                            scanCallback.onScanResult(callbackType, result);
                        }
                        ScanRecord record = result.getScanRecord();
                        if (record != null) {
                            // Any exception thrown while parsing is logged and treated as a parse
                            // failure, so it does not escape the scan thread's task.
                            try {
                                parseRecord(record);
                            } catch (Exception e) {
                                logDebug(LOG_TAG, "onReceiveData Exception:" + Log.getStackTraceString(e));
                                onParseFailed();
                            }
                        }
                    }
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                logDebug(LOG_TAG, "onScanFailed\nerrorCode:" + errorCode);

            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);
            }
        });

        //初始化工具
        AppInitializer.init(application);

        //初始化Handler
        HandlerThread thread = new HandlerThread(LOG_TAG);
        // Both threads carry the same name but are distinct threads, each with its own looper.
        thread.start();
        scanHandler = new Handler(thread.getLooper());

        HandlerThread sendThread = new HandlerThread(LOG_TAG);
        sendThread.start();
        sendHandler = new Handler(sendThread.getLooper());

    }

    /**
     * 在蓝牙开启的情况下才能使用
     */
    @Keep
    public void scan() {
        // Returns silently when Bluetooth is off, so the caller gets no sign that no scan started.
        if (!BleController.getInstance().isBluetoothEnabled()) {
            return;
        }
        BleController.getInstance().startScan();
    }

    @Keep
    public void stopScan() {
        BleController.getInstance().stopScan();
    }

    /**
     * 判断蓝牙开关是否开启
     */
    @Keep
    public boolean isEnabled() {
        return BleController.getInstance().isBluetoothEnabled();
    }

    /**
     * 蓝牙开启状态的回调,外部需要自己在Activity中的{@link Activity#onActivityResult(int,int,Intent)}方法中监听,成功开启了蓝牙将需要更新UI
     */
    @Keep
    public void enable(Activity activity, int requestCode) {
        // When Bluetooth is already on, no intent is launched, so onActivityResult is never called
        // for this requestCode.
        if (!BleController.getInstance().isBluetoothEnabled()) {
            Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableBTIntent, requestCode);
        }
    }

    /**
     * 停止广播和发命令
     */
    @Keep
    public void stopSendAdvertising() {
        BleController.getInstance().stopAdvertising();
    }

    /**
     * Advertises the command for functionId for timeOut milliseconds and returns its hex string.
     * Clearing the cache first means replies identical to earlier ones are delivered again for
     * this command. Requires initPeripheral, for sendHandler and params, and setCallback, because
     * the stop task calls callback.onSendOver directly. Ids other than 0D and A1–A5 build an empty
     * command.
     */
    @Keep
    public String send(final String functionId, long timeOut) {
        //清除上次数据,每次发送新数据时都刷新接收缓存
        receivedCache.cache.clear();
        String command = STProtocolUtil.CommandBuilder.buildCommand(functionId);
        // A stop still pending from the last command would end this one early
        sendHandler.removeCallbacksAndMessages(null);
        BleController.getInstance().startAdvertising(HexUtils.hexToBytes(command));
        //到时后停止发送并回调发送结束
        sendHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BleController.getInstance().stopAdvertising();
                callback.onSendOver(functionId);

            }
        }, timeOut);
        return command;
    }

    @Keep
    //认证
    public String authentication() {
        // Authentication advertises for 30 000 ms, fifteen times the 2000 ms window that
        // sendCommand gives the A1–A5 commands.
        return send(STProtocolUtil.FUNCTION_ID_0D, 30 * 1000);
    }

    @Keep
    //开门
    public String openDoor() {
        return sendCommand(STProtocolUtil.FUNCTION_ID_A1);
    }

    @Keep
    //关门
    public String closeDoor() {
        return sendCommand(STProtocolUtil.FUNCTION_ID_A2);
    }

    @Keep
    //寻车
    public String findCar() {
        return sendCommand(STProtocolUtil.FUNCTION_ID_A3);
    }

    @Keep
    //后备箱
    public String trunk() {
        return sendCommand(STProtocolUtil.FUNCTION_ID_A4);
    }

    @Keep
    //静音关门
    public String muteCloseCar() {
        return sendCommand(STProtocolUtil.FUNCTION_ID_A5);
    }

    /**
     * Shared by the door, find-car and trunk commands: encrypts functionId and advertises it for
     * 2000 ms.
     */
    public final String sendCommand(String functionId) {
        return send(functionId, 2000);
    }

    @Keep
    public void setScanCallback(ScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    /**
     * Pads the message with blank lines and separator rules so it stands out in logcat;
     * STProtocolUtil uses it too.
     */
    public static void logDebug(String tag, String msg) {
        String line = "===========================================";
        Log.d(tag, " \n \n \n \n \n \n" + line + "\n" + msg + "\n" + line + "\n \n \n \n \n \n");
    }

    /**
     * Runs for each scan record on the scan thread. The manufacturer bytes become a hex string. If
     * that string, ignoring case, was already parsed since the last send, it is dropped. Otherwise
     * a successful parse is cached and passed to callback, and a null parse goes to onParseFailed.
     */
    public final void parseRecord(ScanRecord record) {
        byte[] manufacturerSpecificData = record.getManufacturerSpecificData(manufacturerId);
        if (manufacturerSpecificData == null) {
            return;
        }
        String s = HexUtils.bytesToHex(manufacturerSpecificData);
        // Empty manufacturer data produces neither a callback nor a failure.
        if (!TextUtils.isEmpty(s)) {

            if (s.length() % 2 != 0) {
                //数据长度是奇数
                return;
            }
            if (receivedCache.isCached(s)) {
                return;
            }
            DeviceDataBean bean = STProtocolUtil.ResponseParser.parse(s);
            if (bean != null) {
                receivedCache.addRecord(bean, s);
                if (callback != null) {
                    callback.on24GDataCallback(bean);
                }

            } else {
                onParseFailed();
            }
        }
    }

    public final void onParseFailed() {

    }

    /**
     * 已接收的原始数据缓存,用于去重
     */
    public class ReceivedDataCache {
        /**
         * CopyOnWriteArrayList lets the scan thread iterate in isCached while send() clears the
         * list from the caller's thread.
         */
        public final List<String> cache = new CopyOnWriteArrayList<>();

        /**
         * 增加一条记录
         *
         * @param bean      需要处理的数据bean
         * @param rawString 原始数据
         */
        public void addRecord(DeviceDataBean bean, String rawString) {
            // Frames with the 007374 prefix are never stored, so a repeated one passes isCached
            // and reaches the callback each time it is advertised.
            if (MyTextUtils.equalsIgnoreCase(bean.getDataFirst3Bytes(), "007374")) {

            } else {

                if (!cache.contains(rawString)) {
                    cache.add(rawString);
                }
            }
        }

        /**
         * 判断解析的原始字符串是否已经接收到了
         */
        public boolean isCached(String data) {
            boolean isCached = false;
            // Linear, case-insensitive search over the non-prefix frames seen since the last
            // send().
            for (String s : cache) {
                if (MyTextUtils.equalsIgnoreCase(s, data)) {
                    isCached = true;
                    break;
                }
            }
            return isCached;
        }
    }

    /**
     * Shared between parseRecord on the scan thread and send() on the caller's thread.
     */
    public final ReceivedDataCache receivedCache = new ReceivedDataCache();

    public void setCallback(ITjj24GCallback callback) {
        this.callback = callback;
    }

    public ITjj24GParams getParams() {
        return params;
    }

    /**
     * Neither method runs on the main thread: on24GDataCallback is called from the scan thread and
     * onSendOver from the send thread.
     */
    @Keep
    public interface ITjj24GCallback {

        /**
         * 收到整合后的包数据
         */
        void on24GDataCallback(DeviceDataBean deviceDataBean);

        void onSendOver(String functionId);
    }

}
