/*
 * Drives device discovery and authentication through BLEToothManager. init registers a callback
 * that hands every reply to onDeviceData, which processes it on a background handler. A reply with
 * function id "00" adds each new device serial to deviceList once and notifies the view on the
 * main thread. selectDevice stores the chosen serial and a fresh control key, then starts
 * authentication off the caller's thread. The matching "0E" reply triggers authenticate, which
 * asks the server to bind the device and records it in authorizedDevices, so selectDevice must run
 * before a "0E" reply is acted on.
 */
package app.ble;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import app.ble.base.BleModelBase;
import app.ble.base.BlePresenterBase;
import app.ble.connect.BleEnableHelper;
import app.devicecontrol.ApiRequests;
import app.devicecontrol.AppHelper;
import app.net.request.ResponseHandler;
import app.util.StringHelper;
import app.util.TaskRunner;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.android24gsdk.BLEToothManager;
import com.minerix.android24gsdk.bean.DeviceDataBean;
import com.minerix.carlock.R;
import com.minerix.myapplication.base.MyApp;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *  蓝牙控制
 */
public  class  BlePresenter extends BlePresenterBase{


    /**
     * Serials of scanned devices as decimal strings, in the order first seen; copy-on-write so the
     * handler thread can append while other threads iterate the list.
     */
    public final List<String> deviceList = new CopyOnWriteArrayList<>();

    /**
     * Background handler that processes every SDK reply in turn; destroy clears its pending work.
     */
    public Handler handler = TaskRunner.createBackgroundHandler();
    /**
     * Serials bound through authenticate in this presenter's lifetime; isDeviceAuthorized checks
     * it alongside AppHelper.DeviceInfo.
     */
    public Set<String> authorizedDevices = Collections.synchronizedSet(new HashSet<String>());
    /**
     * selectedDevice and controlKey are set by selectDevice and read by the "0E" branch and by
     * authenticate; while either is empty, "0E" replies are ignored.
     */
    public String selectedDevice;
    public String controlKey;

    @Override
    public void init() {
        // Each SDK reply is passed on as is; the null check and dispatch by function id happen in
        // onDeviceData on the handler thread.
        bleConnector = new BleEnableHelper(view,new BLEToothManager.ITjj24GCallback() {
            @Override
            public void on24GDataCallback(DeviceDataBean deviceDataBean) {
                onDeviceData(deviceDataBean);
            }

            @Override
            public void onSendOver(String functionId) {
                ToastUtils.showShort(R.string.string_no_response_from_the_device);
                view.onNoResponse();
            }

        });
        bleConnector.registerCallback();
        // The helper prompts to enable Bluetooth and receives any activity result through
        // onActivityResult below.
        if(!BLEToothManager.getInstance().isEnabled()){
            ToastUtils.showShort(StringUtils.getString(R.string.string_ble_not_open));
            bleConnector.enableBluetooth();
        }
    }

    @Override
    public void destroy() {
        // Queued reply handling is dropped before the SDK callback is unregistered.
        handler.removeCallbacksAndMessages(null);
        bleConnector.unregisterCallback();
    }

    @Override
    public List<String> listDevices() {
        return deviceList;
    }

    @Override
    public boolean isDeviceAuthorized(int index) {
        // A position outside deviceList throws IndexOutOfBoundsException. A device counts as
        // authorized if it was bound in this presenter or AppHelper.DeviceInfo already lists its
        // serial.
        String device = deviceList.get(index);
        return authorizedDevices.contains(device) ||
                AppHelper.DeviceInfo.containsDeviceSn(device);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        bleConnector.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public BleModelBase createModel() {
        return new BleModel();
    }

    @Override
    public void selectDevice(int position) {
        // The position indexes the list returned by listDevices; each call replaces the key, so a
        // late "0E" reply binds with the newest selection.
        selectedDevice = deviceList.get(position);
        // Device and control key are stored before the handshake starts so the authentication reply
        // can use them.
        controlKey = MyApp.keyStore.generateRandomKey();

        // The handshake is started on a worker; its reply comes back as function id "0E" in
        // onDeviceData.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                BLEToothManager.getInstance().authentication();
            }
        });
    }

    @Override
    public void resume() {
    }

    private static final String MESSAGE_TYPE_AUTHENTICATION = "0E";
    private static final String DATA_COMMAND_SCAN = "00";
    public final void  authenticate(){
        // Called from a TaskRunner worker, so this request, which returns its response directly,
        // stays off the handler and main threads.
        ResponseHandler<String> response = ApiRequests.bindDevice("10",selectedDevice,controlKey);
        // The view is told to stop waiting whatever the outcome; a failed bind ends here with no
        // other callback.
        view.onNoResponse();

        if (response.isSuccess()) {
            // Marked bound before the views are told, so their posted refresh shows it.
            authorizedDevices.add(selectedDevice);
            //蓝牙认证成功
            view.onAuthenticated();
            view.onDeviceFound();
        }
    }
    /**
     * Created in init; destroy and onActivityResult both dereference it, so init must run first.
     */
    public BleEnableHelper bleConnector;
    public void onDeviceData(final DeviceDataBean data) {
        // Replies are handled one at a time on the handler's thread, so the check-then-add on
        // deviceList below cannot interleave with another reply.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (data == null) {
                    return;
                }
                // Function ids compare case-insensitively, so "0e" matches as well.
                if (StringHelper.equalsIgnoreCase(data.getFunctionId(), MESSAGE_TYPE_AUTHENTICATION)) {
                    // A "0E" reply with no device or control key selected is ignored.
                    if (TextUtils.isEmpty(selectedDevice)) {
                        return;
                    }
                    if (TextUtils.isEmpty(controlKey)) {
                        return;
                    }
                    // The device answered, so the authentication's no-response timeout is dropped.
                    BLEToothManager.getInstance().stopSendAdvertising();
                    // This removes every queued message on the SDK's send handler, not only the
                    // timeout.
                    BLEToothManager.getInstance().sendHandler.removeCallbacksAndMessages(null);
                    // authenticate makes a network call, so it runs on a worker and this handler
                    // thread stays free for further replies.
                    TaskRunner.execute(new Runnable() {
                        @Override
                        public void run() {
                            authenticate();
                        }
                    });
                } else if (StringHelper.equalsIgnoreCase(data.getFunctionId(), DATA_COMMAND_SCAN)) {
                    // The long serial is stored as its decimal string, e.g. 1234 becomes "1234"; a
                    // serial already listed returns early, so the view hears about each device
                    // once.
                    long deviceSn = data.getDeviceSn();

                    if (!deviceList.contains("" + deviceSn)) {
                        deviceList.add("" + deviceSn);
                    } else {
                        return;
                    }

                    // View callbacks are posted to the main thread.
                    TaskRunner.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            view.onDeviceFound();
                        }
                    });
                }
            }
        });
    }

}
