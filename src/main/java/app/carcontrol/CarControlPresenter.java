/*
 * Drives the car-control screen: taps, shakes and the trunk button send lock, unlock, mute-lock,
 * find-car and trunk commands through the BLEToothManager singleton. bleCallback turns the replies
 * into toasts, status text and car-status updates on the view. Each command first checks
 * bleHelper.isReadyToConnect(), then shows a progress text, bumps the app-wide control-key counter
 * and disables the buttons, and onSendOver turns the buttons back on. onCreate must run before the
 * other hooks, because it builds bleHelper, which onResume registers, onPause unregisters and
 * every command checks. onResume also refreshes the device list through TaskRunner and falls back
 * to the local database.
 */
package app.carcontrol;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.view.View;

import app.ble.connect.BleEnableHelper;
import app.carcontrol.base.CarControlModelBase;
import app.carcontrol.base.CarControlPresenterBase;
import app.devicecontrol.ApiRequests;
import app.devicecontrol.AppHelper;
import app.devicecontrol.AppDataManager;
import app.notification.NotificationHelper;
import app.retry.RetryTask;
import app.shake.ShakeDetector;
import app.util.StringHelper;
import app.util.TaskRunner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.minerix.android24gsdk.BLEToothManager;
import com.minerix.android24gsdk.bean.DeviceDataBean;
import com.minerix.carlock.R;
import com.minerix.myapplication.activity.MainActivity;
import com.minerix.myapplication.base.MyApp;
import com.minerix.myapplication.dialog.My2ButtonDialog;
import com.xt.common.utils.TTSPlayer;

/**
 * 车辆控制 Presenter
 */
public class CarControlPresenter extends CarControlPresenterBase {

    /**
     * Assigned only in onCreate and null until then, so every method that dereferences it relies
     * on onCreate having run first.
     */
    public BleEnableHelper bleHelper;

    /**
     * Receives replies from the BLE SDK; the function id of each reply picks a toast, a
     * status-text reset and possibly a new car status.
     */
    public BLEToothManager.ITjj24GCallback bleCallback = new BLEToothManager.ITjj24GCallback() {

        @Override
        public void on24GDataCallback(DeviceDataBean dataBean) {
            TaskRunner.execute(new Runnable() {
                @Override
                public void run() {

                    // Going by the string resources, B1 to B5 are the success replies and C1 to C5
                    // the failures for open door, lock, find car, open trunk and mute lock, in
                    // that order; matching ignores case, and any other id falls through every
                    // branch below with no effect.
                    String function = dataBean.getFunctionId();
                    if (StringHelper.equalsIgnoreCase(function, "B1")) {
                        showToast(getStringRes(R.string.string_open_car_door_success));

                    } else if (StringHelper.equalsIgnoreCase(function, "B2")) {
                        showToast(getStringRes(R.string.string_lock_car_door_success));

                    } else if (StringHelper.equalsIgnoreCase(function, "B3")) {
                        showToast(getStringRes(R.string.string_find_car_success));

                    } else if (StringHelper.equalsIgnoreCase(function, "B4")) {
                        showToast(getStringRes(R.string.string_open_suitcase_success));

                    } else if (StringHelper.equalsIgnoreCase(function, "B5")) {
                        showToast(getStringRes(R.string.string_mute_lock_car_success));

                    } else if (StringHelper.equalsIgnoreCase(function, "C1")) {
                        showToast(getStringRes(R.string.string_open_car_door_failed));

                    } else if (StringHelper.equalsIgnoreCase(function, "C2")) {
                        showToast(getStringRes(R.string.string_lock_car_door_failed));

                    } else if (StringHelper.equalsIgnoreCase(function, "C3")) {
                        showToast(getStringRes(R.string.string_find_car_failed));

                    } else if (StringHelper.equalsIgnoreCase(function, "C4")) {
                        showToast(getStringRes(R.string.string_open_suitcase_failed));

                    } else if (StringHelper.equalsIgnoreCase(function, "C5")) {
                        showToast(getStringRes(R.string.string_mute_lock_car_failed));
                    }
                    //接收到数据
                    if (StringHelper.equalsIgnoreCase(function, "B1")
                            || StringHelper.equalsIgnoreCase(function, "B2")
                            || StringHelper.equalsIgnoreCase(function, "B3")
                            || StringHelper.equalsIgnoreCase(function, "B4")
                            || StringHelper.equalsIgnoreCase(function, "B5")
                            || StringHelper.equalsIgnoreCase(function, "C1")
                            || StringHelper.equalsIgnoreCase(function, "C2")
                            || StringHelper.equalsIgnoreCase(function, "C3")
                            || StringHelper.equalsIgnoreCase(function, "C4")
                            || StringHelper.equalsIgnoreCase(function, "C5")) {
                        // Any of the ten known replies ends the command: the progress text gives
                        // way to the device name and the SDK's advertising is stopped.
                        view.showStatusText(AppHelper.DeviceInfo.getDefaultDeviceName());
                        BLEToothManager.getInstance().stopSendAdvertising();
                    }

                    // Only successful lock, mute-lock, unlock and find-car replies change the car
                    // status, for example B5 gives showCarStatus(1) and B1 gives 2; B4 and every C
                    // reply leave the status as it was.
                    if (StringHelper.equalsIgnoreCase(function, "B2")
                            || StringHelper.equalsIgnoreCase(function, "B5")) {
                        view.showCarStatus(1);
                    } else if (StringHelper.equalsIgnoreCase(function, "B1")) {
                        view.showCarStatus(2);
                    } else if (StringHelper.equalsIgnoreCase(function, "B3")) {
                        view.showCarStatus(3);
                    }
                }
            });


        }

        // Called once a command has gone out, and this is the only place in this class that
        // enables the buttons again after performAction, openTrunk or openCarDoor turned them off.
        @Override
        public void onSendOver(String functionId) {
            // Waits 100 ms after sending before showing the device name again and enabling the
            // buttons.
            TaskRunner.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.showStatusText(AppHelper.DeviceInfo.getDefaultDeviceName());
                    view.setButtonsEnabled(true);
                }
            }, 100);
        }
    };

    /**
     * Supplies the model that the generic base presenter pairs with this presenter.
     */
    @Override
    public CarControlModelBase createModel() {
        return new CarControlModel();
    }

    /**
     * Creates bleHelper with the view and bleCallback, then asks the user to turn on location
     * services or notifications if either is off.
     */
    @Override
    public void onCreate() {
        bleHelper = new BleEnableHelper(view, bleCallback);
        if (!AppHelper.LocationHelper.isLocationEnabled()) {
            AppHelper.LocationHelper.promptEnableLocation(view.getCurrentActivity());
        }

        MyApp.bluetoothStateReceiver.setListener(new MyApp.BluetoothStateListener() {
            @Override
            public void onStateChanged(boolean on) {
                // Runs for each bluetooth on/off change that the app-wide receiver reports while
                // this presenter's listener is set on it.
                view.setConnected(on);
            }
        });

        if (!NotificationHelper.isNotificationEnabled()) {
            // The dialog's first button gets no listener; only the second opens the notification
            // settings.
            My2ButtonDialog.create(view.getCurrentActivity(), R.string.string_tips, R.string.string_notification_not_open,
                    null
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NotificationHelper.openSettings();
                        }
                    }).show();
        }
    }

    /**
     * Registers the BLE callback again, starts a device sync, and reads the SDK's enabled state
     * directly, so the indicator is right even if no state change arrives.
     */
    @Override
    public void onResume() {
        // 注册监听事件
        bleHelper.registerCallback();
        syncCarState();

        view.setConnected(BLEToothManager.getInstance().isEnabled());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listening stops on pause; onResume registers again.
        bleHelper.unregisterCallback();
    }

    /**
     * Passes every activity result to bleHelper, which decides what the request codes mean.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        bleHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Maps a control index to a command: 0 lock, 1 unlock, 2 mute lock, 3 find car. Any other
     * index, or a helper that isn't ready to connect, does nothing. Of these, only lock and unlock
     * play a sound.
     */
    @Override
    public void performAction(int index) {
        if (bleHelper.isReadyToConnect()) {
            switch (index) {
                case 0:
                    // Every command follows the same order: status text, send, bump the key
                    // counter, disable the buttons.
                    view.showStatusText(getStringRes(R.string.string_doing_lock_car_door));
                    BLEToothManager.getInstance().closeDoor();
                    incrementControlKeyNum();
                    view.setButtonsEnabled(false);
                    // The sound plays right after the command is sent, not when the reply arrives.
                    playRawSound(R.raw.close_door);
                    break;
                case 1:
                    openCarDoor();
                    playRawSound(R.raw.open_door);
                    break;
                case 2:
                    view.showStatusText(getStringRes(R.string.string_doing_mute_lock_car));
                    BLEToothManager.getInstance().muteCloseCar();
                    incrementControlKeyNum();
                    view.setButtonsEnabled(false);
                    break;
                case 3:
                    view.showStatusText(getStringRes(R.string.string_doing_find_car));
                    BLEToothManager.getInstance().findCar();
                    incrementControlKeyNum();
                    view.setButtonsEnabled(false);
                    break;
            }
        }
    }

    /**
     * 同步车辆状态
     */
    public final void syncCarState() {
        // Shows the syncing text, asks the server for the device list through RetryTask, and if no
        // attempt succeeds loads the devices from the local database instead; either way the
        // status text then returns to the device name.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                view.showStatusText(getStringRes(R.string.string_in_the_synchronous));
                // 最多尝试 3 次
                boolean success = new RetryTask(3) {
                    @Override
                    public boolean attempt() {
                        // An attempt counts as a success only when the response reports success;
                        // the list itself is not read here.
                        return ApiRequests.getDeviceList("0").isSuccess();
                    }
                }.runWithRetry();
                if (!success) {
                    AppDataManager.loadDevicesFromDb();
                }
                view.showStatusText(AppHelper.DeviceInfo.getDefaultDeviceName());
            }
        });
    }

    /**
     * Same send sequence as the performAction commands, plus the trunk sound, and it does nothing
     * unless bleHelper is ready.
     */
    @Override
    public void openTrunk() {
        if (bleHelper.isReadyToConnect()) {
            view.showStatusText(getStringRes(R.string.string_doing_open_trunk));
            BLEToothManager.getInstance().trunk();
            incrementControlKeyNum();
            view.setButtonsEnabled(false);
            playRawSound(R.raw.trunk);
        }
    }

    /**
     * 开车门
     */
    public void openCarDoor() {
        // Does not check bleHelper itself; performAction and onShake both check isReadyToConnect
        // before they call it.
        view.showStatusText(getStringRes(R.string.string_doing_open_car_door));
        BLEToothManager.getInstance().openDoor();
        incrementControlKeyNum();
        view.setButtonsEnabled(false);
        // Clears the first entry of ShakeDetector's shared flag array after every door-open
        // command, whether a tap or a shake started it.
        ShakeDetector.State.flags[0] = false;
    }

    /**
     * Delegates to AppDataManager, so the counter lives outside this presenter and is shared with
     * the rest of the app.
     */
    public final void incrementControlKeyNum() {
        AppDataManager.incrementControlKeyNum();
    }

    public final String getStringRes(int resId) {
        // Uses the application context, so it works inside TaskRunner tasks and SDK callbacks
        // without an Activity.
        return Utils.getApp().getString(resId);
    }

    public final void showToast(String text) {
        // The toast is dropped unless the app is in the foreground and MainActivity is the top
        // activity, so replies that arrive while another screen shows give no toast.
        if (AppUtils.isAppForeground()) {
            Activity activity = ActivityUtils.getTopActivity();
            if (activity instanceof MainActivity) {
                ToastUtils.showShort(text);
            }
        }
    }

    @Override
    public void onShake() {
        // A shake during a running command is ignored outright; otherwise the detector restarts
        // before the readiness check, so it restarts even when no door command is sent.
        if (view.isBusy()) {
            // We are busy
            return;
        }
        ShakeDetector.getInstance().start();
        if (bleHelper.isReadyToConnect()) {
            openCarDoor();
            playRawSound(R.raw.shake);
        }
    }

    /**
     * Opens the raw resource as a file descriptor and hands it to the TTSPlayer singleton with an
     * empty end callback, so nothing happens when playback ends. It is static because it needs
     * only the application context.
     */
    public static void playRawSound(int resId) {
        AssetFileDescriptor fd =
                Utils.getApp().getResources().openRawResourceFd(resId);
        TTSPlayer.getInstance().play(0, fd, new TTSPlayer.TTSPlaybackCallback<TTSPlayer.EndReason>() {
            @Override
            public void onEnd(TTSPlayer.EndReason endReason) {
            }
        });
    }

}
