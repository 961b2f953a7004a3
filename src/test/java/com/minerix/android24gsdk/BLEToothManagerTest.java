/*
 * Sets BLEToothManager up with the UUIDs, key store and application that MyApp uses, with
 * Bluetooth enabled and a CarStandIn for one serial. Every frame and send-over id the callback
 * reports is collected in thread-safe lists. The tests cover pairing, the lock command and its
 * reply, refusal of a wrong key or serial, discovery and the send timer. Results come on the
 * manager's own threads, so await polls while idling the main looper, and handlers are idled to
 * run their queued work.
 */
package com.minerix.android24gsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import app.ble.BlePresenter;
import app.devicecontrol.AppDataManager;
import app.devicecontrol.UpdatePaths;
import car.CarStandIn;

import com.google.gson.Gson;
import com.minerix.android24gsdk.bean.DeviceDataBean;
import com.minerix.myapplication.base.MyApp;
import com.minerix.myapplication.bean.ControlDevBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The radio jobs: BLEToothManager set up as MyApp sets it up, talking to a car stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BLEToothManagerTest {

    private static final String SERIAL = "20230405";
    private static final String KEY = "1A2B3C4D5E6F70";

    /**
     * CopyOnWriteArrayList because the callback adds from other threads while await iterates.
     */
    private final List<DeviceDataBean> received = new CopyOnWriteArrayList<>();
    private final List<String> sendOvers = new CopyOnWriteArrayList<>();
    private BLEToothManager manager;
    private CarStandIn car;

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        car = CarStandIn.install(SERIAL);
        manager = BLEToothManager.getInstance();
        manager.initPeripheral(UpdatePaths.BleUuids.serviceUuid, UpdatePaths.BleUuids.characteristicUuid, 0xFFF6,
                MyApp.keyStore, RuntimeEnvironment.getApplication());
        manager.scan();
        manager.setCallback(new BLEToothManager.ITjj24GCallback() {
            @Override
            public void on24GDataCallback(DeviceDataBean bean) {
                received.add(bean);
            }

            @Override
            public void onSendOver(String functionId) {
                sendOvers.add(functionId);
            }
        });
    }

    @Test
    public void pairingGivesTheCarTheKeyTheAppBinds() throws Exception {
        car.setPairing(true);
        BlePresenter presenter = new BlePresenter();
        // selectDevice(0) picks this serial, the only entry in deviceList.
        presenter.deviceList.add(SERIAL);

        presenter.selectDevice(0);

        await("0E");
        assertNotNull(presenter.controlKey);
        // The key the presenter will bind must be the one the car now holds.
        assertEquals(presenter.controlKey, car.key());
    }

    @Test
    public void lockIsReadByTheCarAndItsReplyAsB2WithTheCarsCounter() throws Exception {
        bindDefaultCar();
        car.setKey(KEY);

        manager.closeDoor();

        // closeDoor sends exactly one command to the car: A2.
        assertEquals(Collections.singletonList("A2"), car.commands());
        DeviceDataBean reply = await("B2");
        // 7 is the ihdb_control_key_num that bindDefaultCar sets, and the reply carries the car's
        // counter as its send count.
        assertEquals(7, car.counter());
        assertEquals(car.counter(), reply.getSendCounts());
    }

    @Test
    public void replyWithWrongKeyOrWrongSerialIsRefused() throws Exception {
        bindDefaultCar();
        // Differs from KEY only in its last digit.
        car.setKey("1A2B3C4D5E6F71");
        car.reply("B2");
        // The serial's bytes in another order: the frame decrypts, only the serial check tells.
        CarStandIn otherCar = CarStandIn.install("20186545");
        otherCar.setKey(KEY);
        otherCar.reply("B2");
        // Runs the scan handler's queued work so both refused replies are handled before the empty
        // check.
        shadowOf(manager.scanHandler.getLooper()).idle();
        assertTrue(received.isEmpty());

        car.setKey(KEY);
        // The same reply under the right key is read, so the earlier refusals came from the key
        // and the serial.
        car.reply("B2");
        await("B2");
    }

    @Test
    public void discoveryFrameYieldsTheSerial() throws Exception {
        car.setPairing(true);

        DeviceDataBean found = await("00");
        // The discovery frame's serial equals SERIAL read as a decimal number.
        assertEquals(Long.parseLong(SERIAL), found.getDeviceSn());
    }

    @Test
    public void aSecondCommandIsNotEndedByTheFirstOnesTimer() {
        bindDefaultCar();
        manager.closeDoor();
        // Time steps: 1.5 s, then openDoor, then 1 s with no send-over, then 1 s more after which
        // only A1 is reported, so A2 never reports and its timer does not end A1 early.
        shadowOf(manager.sendHandler.getLooper()).idleFor(Duration.ofMillis(1500));
        manager.openDoor();

        shadowOf(manager.sendHandler.getLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(sendOvers.isEmpty());
        shadowOf(manager.sendHandler.getLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Collections.singletonList("A1"), sendOvers);
    }

    /** The default car as the server's device list gives it: serial, key and counter. */
    private void bindDefaultCar() {
        // Gson fills ControlDevBean from the device-list JSON keys: the serial and KEY go into the
        // frames, and 7 becomes the counter.
        ControlDevBean bean = new Gson().fromJson("{\"ibdr_pdid\":\"124\",\"ibdr_default_device\":\"10\",\"ibdr_devsn\":\""
                + SERIAL + "\",\"ihdb_control_key\":\"" + KEY + "\",\"ihdb_control_key_num\":\"7\"}", ControlDevBean.class);
        AppDataManager.setControlDevices(Collections.singletonList(bean));
        // Idles the background handler so the default car is in place before the test sends.
        shadowOf(AppDataManager.backgroundHandler.getLooper()).idle();
    }

    /** The first frame with this function id that the app read, waiting up to 5 s for its threads. */
    private DeviceDataBean await(String functionId) throws InterruptedException {
        // 500 rounds of a 10 ms sleep give the 5 s limit; each round also runs the main looper's
        // due work.
        for (int i = 0; i < 500; i++) {
            for (DeviceDataBean bean : received) {
                if (functionId.equals(bean.getFunctionId())) {
                    return bean;
                }
            }
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        throw new AssertionError(functionId + " not read; read " + received);
    }
}
