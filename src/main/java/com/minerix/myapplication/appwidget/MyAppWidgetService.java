package com.minerix.myapplication.appwidget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.devicecontrol.AppDataManager;
import app.devicecontrol.AppHelper;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.android24gsdk.BLEToothManager;
import com.minerix.android24gsdk.bean.DeviceDataBean;
import com.minerix.myapplication.R;
import com.minerix.myapplication.base.MyApp;

/**
 * Foreground service started from the home-screen widget; each start command closes the door when
 * Bluetooth, a default device and a secret key are all present.
 */
public class MyAppWidgetService extends Service {

    public PowerManager.WakeLock mWakeLock;

    /**
     * Stops the service once the lock command has been sent.
     */
    public final BLEToothManager.ITjj24GCallback sendOverCallback = new BLEToothManager.ITjj24GCallback() {
        @Override
        public void on24GDataCallback(DeviceDataBean dataBean) {
        }

        @Override
        public void onSendOver(String functionId) {
            stopSelf();
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Checks run in order and stop at the first failure; the key check fails without a toast,
     * unlike the other two.
     */
    public boolean checkPrerequisites() {
        if (!BLEToothManager.getInstance().isEnabled()){
            ToastUtils.showShort(StringUtils.getString(R.string.string_ble_not_open));
            return false;
        }

        String sn = AppHelper.DeviceInfo.getDefaultDeviceSn();
        if (TextUtils.isEmpty(sn)){
            ToastUtils.showShort(StringUtils.getString(R.string.string_your_default_car_do_not_bind_device));
            return false;
        }

        // An empty key from the key store means the command is not sent.
        String key = MyApp.keyStore.getSecretKey();
        if (TextUtils.isEmpty(key)){
            return false;
        }

        return true;
    }

    public MyAppWidgetService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Prepare notification & wakelock.
        PackageManager pm = getPackageManager();
        // The package name doubles as the notification channel id, so the builder below must use
        // the same string.
        String service_packageName = getPackageName();
        String service_name = "";
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // If the label lookup fails, the channel is created with an empty name.
            service_name = applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Notification channels exist only from Android O; earlier versions ignore the channel id
        // given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel ntfcnMgrCh = new NotificationChannel(
                    service_packageName,
                    service_name,
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(ntfcnMgrCh);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, service_packageName);
        builder.setGroup("BackgroundService");
        builder.setSmallIcon(R.mipmap.icon_logo_yellow);

        Notification notification = builder.build();
        // A service started through getForegroundService must call startForeground promptly or the
        // system stops it; doing it in onCreate covers every start.
        startForeground(110, notification);

        // The wake lock is held until onDestroy.
        PowerManager pManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (pManager != null) {
            mWakeLock = pManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    MyAppWidgetService.class.getName());
            mWakeLock.acquire();
        }
        MyApp.callbacks.add(sendOverCallback);
    }

    @Override
    public void onDestroy() {
        MyApp.callbacks.remove(sendOverCallback);
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Every widget tap reaches this point; the door command and the usage counter only advance
        // when all prerequisites pass.
        if (checkPrerequisites()){
            BLEToothManager.getInstance().closeDoor();

            // Statistics data
            AppDataManager.incrementControlKeyNum();
        } else {
            stopSelf();
        }
        // The superclass result decides whether the system restarts the service after it is
        // killed.
        return super.onStartCommand(intent, flags, startId);
    }

}
