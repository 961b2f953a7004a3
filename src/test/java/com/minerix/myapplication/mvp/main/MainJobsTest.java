/*
 * Tests the main screen under Robolectric: the default car's name and Bluetooth signal, the four
 * command buttons and the held unlock, shake to open, the notification and location prompts, and
 * the home-screen widget. Each test except one starts through startWithCar, which logs in,
 * installs the car with a fixed key, binds it on the server and starts the app. Commands are
 * checked through the codes the car recorded and results through the latest toast. The local
 * settle drains the radio, data and hide-timer loopers in rounds, because the app hands work
 * between those threads and the main one.
 */
package com.minerix.myapplication.mvp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.devicecontrol.ApiRequests;
import app.devicecontrol.AppDataManager;
import app.shake.ShakeDetector;

import com.minerix.android24gsdk.BLEToothManager;
import com.minerix.myapplication.R;
import com.minerix.myapplication.activity.MainActivity;
import com.minerix.myapplication.appwidget.MyAppWidgetService;
import com.minerix.myapplication.appwidget.TjjGuardAppWidget;
import com.minerix.myapplication.dialog.My1ButtonDialog;
import com.minerix.myapplication.dialog.My2ButtonDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import testsupport.AppHarness;

import static testsupport.AppHarness.waitFor;

/** The main screen: the car's name and Bluetooth, the commands, shake to open, the prompts and the widget. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * The same key is set on the car and sent with the bind request in startWithCar.
     */
    private static final String SERIAL = "20230405";
    private static final String KEY = "1A2B3C4D5E6F70";

    @Rule
    public final AppHarness app = new AppHarness();
    /**
     * Every media data source the player is asked about during a test, filled by the provider
     * installed before each test; this count is how played sounds are measured.
     */
    private final List<DataSource> sounds = new ArrayList<>();

    @Before
    public void playSounds() {
        // ShadowMediaPlayer needs media info for a data source before it can be prepared. This
        // provider records the source and returns default info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo();
        });
    }

    @Test
    public void mainShowsTheDefaultCarAndFollowsBluetooth() {
        MainActivity main = startWithCar();
        assertEquals("Car " + SERIAL, text(main, R.id.textViewDeviceName));
        // The signal icon is checked by the resource it was created from: all blue while
        // connected, gray when Bluetooth is off.
        assertSignal(main, R.mipmap.icon_sign_allblue);

        app.bluetooth(false);
        assertSignal(main, R.mipmap.icon_sign_gray);
        app.bluetooth(true);
        assertSignal(main, R.mipmap.icon_sign_allblue);
    }

    @Test
    public void theFourButtonsAndAHeldUnlockCommandTheCar() {
        MainActivity main = startWithCar();
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};
        int[] results = {R.string.string_lock_car_door_success, R.string.string_open_car_door_success,
                R.string.string_mute_lock_car_success, R.string.string_find_car_success};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // The left light turning visible is waited for before the toast is read, and settling
            // between buttons lets the next command start.
            waitFor(() -> main.findViewById(R.id.imageViewLightLeft).getVisibility() == View.VISIBLE);
            assertEquals(main.getString(results[i]), toast());
            settle();
        }
        View unlock = main.findViewById(R.id.button2);
        // Only ACTION_DOWN is sent, with no ACTION_UP, so the unlock button stays held while two
        // seconds pass on the main looper. That hold sends a fifth command.
        unlock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        settle();

        assertEquals(main.getString(R.string.string_open_suitcase_success), toast());
        // The car's record of codes in sending order: the four buttons, then the held unlock.
        assertEquals(Arrays.asList("A2", "A1", "A5", "A3", "A4"), app.car.commands());
        assertEquals("Car " + SERIAL, text(main, R.id.textViewDeviceName));
        assertEquals(3, sounds.size());
        // The server's key count must be at least the car's counter after the five commands.
        assertTrue(Integer.parseInt(app.server.bindings.get(SERIAL).keyNum) >= app.car.counter());
    }

    @Test
    public void withTheServerUnreachableMainUsesTheStoredCar() {
        MainActivity main = startWithCar();
        // With the server stopped and the cached list cleared, leaving Settings triggers a reload
        // that cannot reach the server. The name and the command still work from the stored car.
        app.server.stop();
        AppDataManager.controlDevices.clear();
        Activity settings = app.tap(main.findViewById(R.id.mvpSettings));
        tap(settings.findViewById(R.id.mvpBack));

        assertEquals("Car " + SERIAL, text(main, R.id.textViewDeviceName));
        tap(main.findViewById(R.id.button1));
        assertEquals(Arrays.asList("A2"), app.car.commands());
    }

    @Test
    public void withBluetoothOffACommandAsksToEnableIt() {
        MainActivity main = startWithCar();
        app.bluetooth(false);

        tap(main.findViewById(R.id.button1));
        assertEquals(main.getString(R.string.string_ble_not_open), toast());
        // The last intent the harness saw started must be the system request to enable Bluetooth,
        // and nothing reaches the car.
        Intent request = app.started.get(app.started.size() - 1);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
        assertTrue(app.car.commands().isEmpty());

        app.bluetooth(true);
        // Delivers RESULT_OK for that request, after which a tap sends the command.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        tap(main.findViewById(R.id.button1));
        assertEquals(Arrays.asList("A2"), app.car.commands());
    }

    @Test
    public void aShakeAsStrongAsTheChosenForceOpensTheDoorAndNotifies() {
        MainActivity main = startWithCar();
        // Level 3 picks the fourth force option in the shake settings.
        SensorManager sensors = chooseShakeForce(main, 3);

        // 2.5 g falls below the chosen force and sends nothing, while 3.2 g opens the door and
        // posts exactly one notification.
        shake(sensors, 2.5f);
        assertTrue(app.car.commands().isEmpty());
        shake(sensors, 3.2f);
        settle();

        assertEquals(Arrays.asList("A1"), app.car.commands());
        assertEquals(main.getString(R.string.string_open_car_door_success), toast());
        List<Notification> notes = shadowOf(notifications()).getAllNotifications();
        assertEquals(1, notes.size());
        assertEquals(main.getString(R.string.string_shake_the_door_successfully), shadowOf(notes.get(0)).getContentText());
    }

    @Test
    public void theNotificationAndLocationPromptsOpenTheirSettings() {
        // Notifications are disabled before the start, so the two-button prompt shows on launch,
        // and its right button opens the app's notification settings.
        shadowOf(notifications()).setNotificationsEnabled(false);
        MainActivity main = startWithCar();
        My2ButtonDialog notificationsOff = (My2ButtonDialog) ShadowDialog.getLatestDialog();
        app.tap(notificationsOff.mTextViewRight);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, app.started.get(app.started.size() - 1).getAction());

        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        // Turning location off and broadcasting the mode change brings up the one-button prompt;
        // its OK opens the location source settings.
        app.app().sendBroadcast(new Intent(LocationManager.MODE_CHANGED_ACTION));
        app.settle();
        My1ButtonDialog locationOff = (My1ButtonDialog) ShadowDialog.getLatestDialog();
        app.tap(locationOff.getOkView());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, app.started.get(app.started.size() - 1).getAction());
    }

    @Test
    public void theWidgetLocksTheCarAndItsServiceStops() {
        startWithCar();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app.app());
        int id = shadowOf(widgets).createWidget(TjjGuardAppWidget.class, R.layout.tjj_guard_app_widget);
        // Clicking the widget's text starts MyAppWidgetService. It is then driven by hand with
        // flags 0 and start id 1.
        shadowOf(widgets).getViewFor(id).findViewById(R.id.appwidget_text).performClick();
        Intent start = shadowOf(app.app()).getNextStartedService();
        assertEquals(MyAppWidgetService.class.getName(), start.getComponent().getClassName());

        ServiceController<MyAppWidgetService> service = Robolectric.buildService(MyAppWidgetService.class, start).create().startCommand(0, 1);
        // The service must go foreground with a notification that has a small icon.
        assertTrue(shadowOf(service.get()).getLastForegroundNotification().getSmallIcon() != null);
        settle();

        assertEquals(Arrays.asList("A2"), app.car.commands());
        // After the lock command, the service stops itself, and destroying it releases its wake
        // lock.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertFalse(service.get().mWakeLock.isHeld());
    }

    @Test
    public void withNoDefaultCarACommandSaysSo() {
        // The car is installed but never bound to this user, so there is no default car; the name
        // is empty and commands are refused with a toast.
        app.loginByPhone("13800000007");
        app.installCar(SERIAL);
        MainActivity main = (MainActivity) app.start();
        assertEquals("", text(main, R.id.textViewDeviceName));

        tap(main.findViewById(R.id.button1));
        assertEquals(main.getString(R.string.string_your_default_car_do_not_bind_device), toast());
        assertTrue(app.car.commands().isEmpty());
    }

    @Test
    public void aFailedReplyShowsFailureAndTheNextCommandUsesTheCarsCount() {
        MainActivity main = startWithCar();
        // The car's counter is set to 50, so the first lock gets a failed reply and the button is
        // re-enabled.
        app.car.setCounter(50);

        tap(main.findViewById(R.id.button1));
        assertEquals(main.getString(R.string.string_lock_car_door_failed), toast());
        assertTrue(main.findViewById(R.id.button1).isEnabled());

        // The second attempt succeeds. The car's record holds one code for the two taps.
        tap(main.findViewById(R.id.button1));
        assertEquals(main.getString(R.string.string_lock_car_door_success), toast());
        assertEquals(Arrays.asList("A2"), app.car.commands());
    }

    @Test
    public void aShakeWhileACommandIsBusyIsIgnored() {
        MainActivity main = startWithCar();
        // Level 0 picks the lowest force, so the 2 g shake would count if no command were busy.
        SensorManager sensors = chooseShakeForce(main, 0);

        main.findViewById(R.id.button1).performClick();
        // The button is disabled while the lock command is in progress; the shake is sent in that
        // window.
        waitFor(() -> !main.findViewById(R.id.button1).isEnabled());
        shake(sensors, 2f);
        settle();

        assertEquals(Arrays.asList("A2"), app.car.commands());
        // After the shake, only the lock code is sent, the first ShakeDetector flag is false and
        // no notification is posted.
        assertFalse(ShakeDetector.State.flags[0]);
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void leavingMainDuringTheFindCarBlinkEndsIt() {
        MainActivity main = startWithCar();
        main.findViewById(R.id.button4).performClick();
        waitFor(() -> main.findViewById(R.id.imageViewLightLeft).getVisibility() == View.VISIBLE);
        // Main is finished while the find-car blink is showing. The light stays GONE through four
        // steps of 250 ms.
        main.finish();
        app.settle();

        for (int i = 0; i < 4; i++) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            assertEquals(View.GONE, main.findViewById(R.id.imageViewLightLeft).getVisibility());
        }
    }

    /** A user logged in with the car bound as the default on the server, starting the app. */
    private MainActivity startWithCar() {
        app.loginByPhone("13800000007");
        // installCar returns the car, whose key is set to the same KEY the bind sends; the bind
        // result is asserted so a failure shows up here.
        app.installCar(SERIAL).setKey(KEY);
        assertTrue(ApiRequests.bindDevice("10", SERIAL, KEY).isSuccess());
        app.start();
        settle();
        // Returns the activity on top after settling, cast to MainActivity.
        return (MainActivity) app.top();
    }

    /** The phone has an accelerometer; the user picks the force in Settings and comes back to Main. */
    private SensorManager chooseShakeForce(MainActivity main, int level) {
        SensorManager sensors = (SensorManager) app.app().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before Settings opens, so the shake screen and detector can
        // find it.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Activity settings = app.tap(main.findViewById(R.id.mvpSettings));
        Activity shake = app.tap(settings.findViewById(R.id.item2));
        int[] levels = {R.id.item1, R.id.item2, R.id.item3, R.id.item4};
        // levels maps 0–3 to the four force rows. The last back uses the local tap, so the radio
        // and data loopers are drained as Main resumes.
        app.tap(shake.findViewById(levels[level]));
        app.tap(shake.findViewById(R.id.mvpBack));
        tap(settings.findViewById(R.id.mvpBack));
        return sensors;
    }

    /** The phone is shaken with this acceleration, in g; the car's answer comes after the app has sent. */
    private void shake(SensorManager sensors, float g) {
        // Pausing the radio's scan looper holds its queued work until the sensor event has been
        // delivered. Once it is unpaused, the car's reply is handled after the app has sent.
        Looper radio = BLEToothManager.getInstance().scanHandler.getLooper();
        shadowOf(radio).pause();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setTimestamp(SystemClock.elapsedRealtimeNanos())
                .setValues(new float[]{0, 0, g * SensorManager.GRAVITY_EARTH}).build());
        shadowOf(radio).unPause();
    }

    private void tap(View view) {
        // Clicks, then drains every thread the command path uses.
        view.performClick();
        settle();
    }

    /** Lets the app rest, its background threads included (the radio's, the data's and the hold timer's). */
    private void settle() {
        BLEToothManager radio = BLEToothManager.getInstance();
        // Three rounds, because work on one looper can post to another. Each round idles the four
        // handler loopers, then the harness's own settle; a chain needing more than three hops
        // would not be drained.
        for (int i = 0; i < 3; i++) {
            for (Handler thread : new Handler[]{radio.scanHandler, radio.sendHandler, AppDataManager.backgroundHandler, MainView.hideHandler}) {
                shadowOf(thread.getLooper()).idle();
            }
            app.settle();
        }
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static String toast() {
        // Reads the message TextView of the latest toast's view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertSignal(Activity main, int icon) {
        // Compares the resource id the signal's background drawable was created from.
        assertEquals(icon, shadowOf(main.findViewById(R.id.imageViewSignal).getBackground()).getCreatedFromResId());
    }

}
