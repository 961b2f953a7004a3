package com.minerix.myapplication.base;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;

import app.notification.NotificationHelper;
import app.common.base.state.AppState;
import app.common.base.throttle.ClickThrottle;
import app.shake.ShakeDetector;
import app.util.LanguageUtils;
import app.util.StringHelper;
import app.util.TaskRunner;
import app.devicecontrol.ApiRequests;
import app.devicecontrol.AppDataManager;
import app.devicecontrol.AppHelper;
import app.devicecontrol.UpdatePaths;
import app.ble.keys.BleKeyProvider;
import app.database.codemsg.CodeMsgDaoMaster;
import app.database.codemsg.CodeMsgDaoSession;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;
import com.minerix.android24gsdk.BLEToothManager;
import com.minerix.android24gsdk.bean.DeviceDataBean;
import com.minerix.myapplication.R;
import com.minerix.myapplication.activity.CaptchaActivity;
import com.minerix.myapplication.activity.LoginActivity;
import com.minerix.myapplication.activity.WelcomeActivity;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Application entry point: sets up storage, the local database, the 2.4G/BLE manager and the
 * receivers, and fans device callbacks out to registered listeners.
 */
public class MyApp extends Application {

    public static MyApp instance;

    /**
     * One app-wide throttle with a 200 interval, shared by the location prompt below.
     */
    public ClickThrottle throttle = new ClickThrottle(200);

    public static ClickThrottle getThrottle(MyApp app) {
        return app.throttle;
    }

    public static BluetoothStateBroadcastReceive bluetoothStateReceiver;

    public static final BleKeyProvider keyStore = new BleKeyProvider();


    public CodeMsgDaoMaster.UpgradeHelper dbHelper;
    public SQLiteDatabase database;
    public CodeMsgDaoMaster dbAccess;
    public CodeMsgDaoSession repository;

    public CodeMsgDaoSession getRepository() {
        return repository;
    }

    public static String appBaseDir = "";
    public static String getAppBaseDir() {
        return appBaseDir;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageUtils.applyLanguage(base));
    }

    public int notificationIdCounter = 0;
    /**
     * Pre-increments, so the first id handed out is 1; not synchronized, so concurrent callers may
     * collide.
     */
    public static int nextNotificationId(MyApp app){
        return ++app.notificationIdCounter;
    }

    public final void initDatabase(){
        dbHelper = new CodeMsgDaoMaster.UpgradeHelper(this, "T620USBV1", null);
        database = dbHelper.getWritableDatabase();

        dbAccess = new CodeMsgDaoMaster(database);
        repository = dbAccess.newSession();
    }

    /**
     * Listeners that receive every device callback forwarded from the single manager callback set
     * in onCreate.
     */
    public static final List<BLEToothManager.ITjj24GCallback> callbacks = new CopyOnWriteArrayList<>();

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageUtils.applyAppConfig(this, newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Configure app base directory
        SharedPreferences sp = getSharedPreferences("", Context.MODE_PRIVATE);
        String saveAppBaseDir = sp.getString("appBaseDir", null);
        if (!android.text.TextUtils.isEmpty(saveAppBaseDir)) {
            appBaseDir = sp.getString("appBaseDir", null);
        }
        // With no saved directory, appBaseDir is empty, that file does not exist, and the external
        // files directory is chosen and saved.
        File baseDirFile = new File(appBaseDir);
        if (!baseDirFile.exists()){
            // getExternalFilesDir returns null when external storage is unavailable; the internal
            // files directory is used then.
            File externalDir = getExternalFilesDir("");
            appBaseDir = (externalDir != null ? externalDir : getFilesDir()).getAbsolutePath();
            sp.edit().putString("appBaseDir", appBaseDir).commit();
        }

        // Set before Utils.init and the database so code reached from later steps can use the
        // instance.
        instance = this;

        Utils.init(this);

        // clean up redundant database caches.
        boolean cleaned = SPUtils.getInstance().getBoolean("clearedDB", false);
        // The old SnappyDB entry is removed only once; the flag is committed synchronously so a
        // crash right after does not repeat it.
        if (!cleaned) {
            clearLegacyDb();
            SPUtils.getInstance().put("clearedDB", true, true);
        }

        initDatabase();

        // The key store given here is the same one MyAppWidgetService checks for a secret key.
        BLEToothManager.getInstance().initPeripheral(
                UpdatePaths.BleUuids.serviceUuid,
                UpdatePaths.BleUuids.characteristicUuid,
                0xFFF6,
                keyStore,
                Utils.getApp());

        // The first scan starts at launch; the receivers below start new scans when Bluetooth or
        // location comes back.
        BLEToothManager.getInstance().scan();

        bluetoothStateReceiver = new BluetoothStateBroadcastReceive();
        IntentFilter stateChangeFilter = new IntentFilter();
        //蓝牙状态改变广播
        stateChangeFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        //连上指定蓝牙
        stateChangeFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        //蓝牙连接断开
        stateChangeFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        stateChangeFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        stateChangeFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        // Both receivers are registered on the application context and never unregistered, so they
        // live as long as the process.
        registerReceiver(bluetoothStateReceiver, stateChangeFilter);

        // Hints to turn on location when it's off
        IntentFilter locationFilter = new IntentFilter();
        locationFilter.addAction(LocationManager.MODE_CHANGED_ACTION);
        locationFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        LocationReceiver locationReceiver = new LocationReceiver();
        registerReceiver(locationReceiver, locationFilter);

        BLEToothManager.getInstance().setCallback(new BLEToothManager.ITjj24GCallback() {
            @Override
            public void on24GDataCallback(final DeviceDataBean dataBean) {

                // The function id checks, counters, network call and notification run off the
                // calling thread, but forwarding to the listeners below happens right away on the
                // calling thread, so listeners may see data before the counter update.
                TaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {

                        String functionId = dataBean.getFunctionId();
                        // Only the function ids B1–B5 and C1–C5 count as control-key presses.
                        if (StringHelper.equalsIgnoreCase(functionId, "B1") ||
                                StringHelper.equalsIgnoreCase(functionId, "B2") ||
                                StringHelper.equalsIgnoreCase(functionId, "B3") ||
                                StringHelper.equalsIgnoreCase(functionId, "B4") ||
                                StringHelper.equalsIgnoreCase(functionId, "B5") ||
                                StringHelper.equalsIgnoreCase(functionId, "C1") ||
                                StringHelper.equalsIgnoreCase(functionId, "C2") ||
                                StringHelper.equalsIgnoreCase(functionId, "C3") ||
                                StringHelper.equalsIgnoreCase(functionId, "C4") ||
                                StringHelper.equalsIgnoreCase(functionId, "C5") ){
                            AppDataManager.updateControlKeyNum(dataBean);
                            AppDataManager.incrementControlKeyNum();

                            if (NetworkUtils.isConnected()) {
                                // The sync is skipped when offline; the count is still incremented
                                // locally.
                                ApiRequests.updateControlKey(
                                        AppHelper.DeviceInfo.getCurrentDeviceSn(),
                                        "20",
                                        "",
                                        "" + AppDataManager.getControlKeyNum());
                            }

                            // Any counted press clears the pending flag, but only B1 shows the
                            // success notification.
                            if (AppState.DoorNotice.pending[0]) {
                                // Show a notification for B1
                                if (StringHelper.equalsIgnoreCase(functionId, "B1")) {
                                    NotificationHelper.show(null,
                                            Utils.getApp().getString(R.string.string_shake_the_door_successfully),
                                            null, null, R.mipmap.icon_logo_yellow, null, R.mipmap.icon_logo_yellow,
                                            nextNotificationId(MyApp.this), null, null);
                                }
                                AppState.DoorNotice.pending[0] = false;
                            }
                        }
                    }
                });

                // Screens add and remove listeners on the main thread while this loop runs on the
                // radio's thread; the copy-on-write list keeps the loop safe.
                for (BLEToothManager.ITjj24GCallback callback : callbacks) {
                    callback.on24GDataCallback(dataBean);
                }
            }

            @Override
            public void onSendOver(String functionId) {
                for (BLEToothManager.ITjj24GCallback callback : callbacks) {
                    callback.onSendOver(functionId);
                }
            }
        });

        AppState.DoorNotice.init();
        ShakeDetector.getInstance().start();

        clearUpdateCaches();
    }

    public final void clearLegacyDb(){
        DB snappyDb = null;
        try {
            snappyDb = DBFactory.open(Utils.getApp());
            snappyDb.del("control_dev_name");
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            try {
                if (snappyDb != null) snappyDb.close();
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        }
    }

    public final void clearUpdateCaches(){
        // Clear ble update caches
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Deletion failures are logged and ignored so the second folder is still
                    // attempted.
                    FileUtils.delete(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/24GUpdate/"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The second cache folder is removed only above Android Q.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    try {
                        FileUtils.delete(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/steel/mate/cache/devices"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public interface BluetoothStateListener {
        void onStateChanged(boolean isOn);
    }

    public class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String act = intent.getAction();
            // Scanning restarts at once when location turns on; the prompt check waits 500 ms so
            // the location state can settle first.
            if (LocationManager.MODE_CHANGED_ACTION.equals(act) || LocationManager.PROVIDERS_CHANGED_ACTION.equals(act)) {
                TaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        boolean locEnabled = AppHelper.LocationHelper.isLocationEnabled();
                        if (locEnabled) {
                            BLEToothManager.getInstance().scan();
                        }
                    }
                });

                TaskRunner.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean locEnabled = AppHelper.LocationHelper.isLocationEnabled();
                        if (!locEnabled) {
                            // The throttle stops repeated prompts when both location broadcasts
                            // arrive together.
                            if (!getThrottle(MyApp.this).isThrottled()) {
                                getThrottle(MyApp.this).mark();
                                final Activity activity = ActivityUtils.getTopActivity();
                                if (activity != null) {

                                    // No prompt is shown over the welcome, login or captcha
                                    // screens.
                                    if (activity instanceof WelcomeActivity) return;
                                    if (activity instanceof LoginActivity) return;
                                    if (activity instanceof CaptchaActivity) return;
                                    AppHelper.LocationHelper.promptEnableLocation(activity);
                                }
                            }
                        }
                    }
                }, 500);
            }
        }
    }

    public class BluetoothStateBroadcastReceive extends BroadcastReceiver {

        public BluetoothStateListener listener;

        public void setListener(BluetoothStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            final BluetoothDevice bluetoothDevice = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Switching on a null action would throw; this relies on the filter only delivering
            // the actions it registered.
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED: {
                    // The state is read from the manager rather than from the intent extras, so
                    // both on and off transitions report the current state.
                    boolean isOn = BLEToothManager.getInstance().isEnabled();
                    if (isOn) {
                        BLEToothManager.getInstance().scan();
                    }
                    if (listener != null) {
                        listener.onStateChanged(isOn);
                    }
                }
                break;
                case BluetoothDevice.ACTION_ACL_CONNECTED: {

                }
                break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED: {

                }
                break;
            }
        }
    }
}
