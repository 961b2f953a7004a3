package app.shake;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import app.carcontrol.base.CarControlPresenterBase;
import app.common.base.state.AppState;
import app.devicecontrol.AppDataManager;
import app.mvp.BaseView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.xt.common.mvp.BaseActivity;

/**
 * Detects a shake of the phone with the accelerometer and hands it to the car control presenter
 * of the screen on top. The force needed is the level chosen in the settings.
 */
public class ShakeDetector implements SensorEventListener {
    /**
     * Acceleration, in g, for the levels 0 to 3 (light to very strong).
     */
    public static final float[] FORCES = {1.6f, 2.0f, 2.5f, 3.0f};
    /**
     * One shake gives one command: later peaks within this time are ignored.
     */
    public static final long QUIET_MS = 1500;

    public static class State {
        /**
         * The same array as AppState.DoorNotice.pending.
         */
        public static final boolean[] flags = AppState.DoorNotice.pending;
    }

    public static ShakeDetector instance;
    public float force;
    public long lastShake;
    public boolean listening;

    public static synchronized ShakeDetector getInstance() {
        if (instance == null) {
            instance = new ShakeDetector();
        }
        return instance;
    }

    /**
     * (Re)starts detection: reads the force level and listens to the accelerometer if it does not
     * yet.
     */
    public void start() {
        int level = AppDataManager.getEffortsToSetUp();
        force = FORCES[Math.max(0, Math.min(level, FORCES.length - 1))];
        lastShake = SystemClock.elapsedRealtime();
        if (!listening) {
            SensorManager manager = (SensorManager) Utils.getApp().getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                listening = manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        long now = SystemClock.elapsedRealtime();
        if (Math.sqrt(x * x + y * y + z * z) >= force && now - lastShake >= QUIET_MS) {
            lastShake = now;
            onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onShake() {
        Activity top = ActivityUtils.getTopActivity();
        if (!(top instanceof BaseActivity)) {
            return;
        }
        BaseView view = ((BaseActivity) top).presenter;
        if (view != null && view.presenter instanceof CarControlPresenterBase) {
            // openCarDoor clears the flag, so a cleared flag means this shake opened the door: the
            // car's B1 reply then shows the notification (MyApp).
            State.flags[0] = true;
            ((CarControlPresenterBase) view.presenter).onShake();
            State.flags[0] = !State.flags[0];
        }
    }
}
