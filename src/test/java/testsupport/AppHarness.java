package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import app.devicecontrol.ApiRequests;
import app.devicecontrol.AppDataManager;
import app.devicecontrol.AppHelper;
import app.net.http.RequestExecutor;
import app.shake.ShakeDetector;
import app.util.TaskRunner;
import butterknife.internal.DebouncingOnClickListener;
import car.CarStandIn;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.minerix.myapplication.activity.WelcomeActivity;
import com.minerix.myapplication.base.MyApp;
import com.xt.common.utils.TTSPlayer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import lib.ble.core.BleController;
import standin.server.StandInServer;

/**
 * The app in Robolectric under MyApp, against the stand-in server (JUnit rule). Each test starts from
 * a fresh install: utilcodex's SharedPreferences caches and the app's static state are reset. start()
 * opens WelcomeActivity, settle() runs the main looper and the background work, answers the app's
 * permission requests with "grant", and follows the activities the app starts and finishes (a small
 * back stack, results delivered) until the app rests.
 */
public class AppHarness extends ExternalResource {
    /**
     * Started afresh in before() on a free port for each test, so no test sees another's stored
     * accounts.
     */
    public StandInServer server;
    public CarStandIn car;
    /** The activities open, the top last. */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Every intent the app started (activities of the app, the permission requests and outside ones). */
    public final List<Intent> started = new ArrayList<>();
    /**
     * Each activity built from a start, with that start, so its result can go back to the activity
     * below when it finishes.
     */
    private final Map<Activity, IntentForResult> startedFor = new HashMap<>();
    /**
     * Tasks handed to TaskRunner.executor that have not finished yet; settle() waits while this is
     * above 0.
     */
    private final AtomicInteger pending = new AtomicInteger();

    @Override
    protected void before() throws IOException {
        // Run at both ends, so a test starts clean even when the test before it did not use this
        // rule.
        reset();
        if (ShakeDetector.instance != null) {
            // MyApp started it before this rule ran, maybe on an earlier test's sensor service
            ShakeDetector.instance.listening = false;
            ShakeDetector.instance.start();
        }
        // No core threads and a SynchronousQueue: each task gets its own thread at once and never
        // waits behind another, so one task that blocks on another cannot stall both.
        TaskRunner.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>()) {
            @Override
            public void execute(Runnable command) {
                // Counted before the hand-off, so settle() never sees 0 between submitting a task
                // and its start.
                pending.incrementAndGet();
                super.execute(command);
            }

            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                // Called in the worker after the task, even when the task throws, so the count
                // always comes back down.
                pending.decrementAndGet();
            }
        };
        // Rx io work runs on the same counted executor, so settle() waits for it too.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(TaskRunner.executor));
        // Port 0 lets the system pick a free port; getUrl() gives the one it took.
        server = new StandInServer(0);
        server.start();
        System.setProperty(RequestExecutor.SERVER_PROPERTY, server.getUrl());
    }

    @Override
    protected void after() {
        // Top first, the reverse of the order they were opened.
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).pause().stop().destroy();
        }
        server.stop();
        System.clearProperty(RequestExecutor.SERVER_PROPERTY);
        RxJavaPlugins.reset();
        TaskRunner.executor = null;
        // Takes the car out of range, so it hears no advert of the next test and its discovery
        // loop ends.
        BleController.air = null;
        reset();
    }

    /** Forgets what an earlier test stored: utilcodex's cached SharedPreferences and the app's statics. */
    public static void reset() {
        // The cached SPUtils objects still hold an earlier test's SharedPreferences, so a test
        // would read that test's values.
        ReflectionHelpers.<Map<?, ?>>getStaticField(SPUtils.class, "SP_UTILS_MAP").clear();
        ReflectionHelpers.setStaticField(SPStaticUtils.class, "sDefaultSPUtils", null);
        AppDataManager.controlDevices.clear();
        AppDataManager.deviceMac = null;
        AppHelper.ServerEnvironment.formal = true;
        MyApp.callbacks.clear();
        TTSPlayer.instance = null;
        // a tap that ended the last test left ButterKnife's one-tap-at-a-time guard closed (its reopening was dropped with the looper)
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Turns Bluetooth on (the app hears it as the system broadcast) and puts a car with this serial in range. */
    public CarStandIn installCar(String serial) {
        car = CarStandIn.install(serial);
        bluetooth(true);
        return car;
    }

    public void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        // The broadcast carries no EXTRA_STATE; a receiver sees the new state only by asking the
        // adapter.
        app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        // Delivers the broadcast now rather than at the next settle().
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Consent given and a user logged in by phone and SMS captcha, as the app stores them; returns the power key. */
    public String loginByPhone(String phone) {
        AppDataManager.setAgreed(true);
        ApiRequests.sendCaptcha(phone);
        return ApiRequests.login("15", phone, StandInServer.captchaFor(phone)).getResult().getPowerKey();
    }

    /** Consent given and a user registered and logged in by e-mail; returns the power key. */
    public String loginByEmail(String email, String password) {
        AppDataManager.setAgreed(true);
        ApiRequests.registerByEmail(email, "20", password);
        return ApiRequests.login("66", email, password).getResult().getPowerKey();
    }

    /** Starts the app from its launcher activity and returns the screen it rests on. */
    public Activity start() {
        stack.add(Robolectric.buildActivity(WelcomeActivity.class, new Intent(app(), WelcomeActivity.class)).setup());
        return settle();
    }

    /** Opens this screen of the app as if the user had reached it (on top of the open ones) and lets the app rest. */
    public Activity open(Class<? extends Activity> screen) {
        if (top() != null) {
            // The old top is stopped before the new screen is created, unlike followStarts(),
            // which stops it only after.
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(screen, new Intent(app(), screen)).setup());
        return settle();
    }

    /** Clicks the view as a user taps it, then lets the app rest. */
    public Activity tap(View view) {
        // Work posted by the click, such as reopening ButterKnife's tap guard, runs in settle().
        view.performClick();
        return settle();
    }

    /** The activity on top, or null when the app has closed. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Runs the main looper (the clock moves on half a second a round) and waits for the background
     * work, following starts and finishes, until nothing has happened for three seconds of app time
     * (at most twenty seconds of it, for a car that keeps sending).
     */
    public Activity settle() {
        // A limit in real time as well, for background work that never ends.
        long deadline = System.currentTimeMillis() + 30000;
        // 6 quiet rounds of 500 ms make the 3 s of rest; 40 rounds make the 20 s cap.
        for (int quiet = 0, round = 0; quiet < 6 && round < 40 && System.currentTimeMillis() < deadline; round++) {
            // Work that was running counts as activity, since it may post results to the looper.
            boolean busy = pending.get() > 0;
            // Background work finishes first, so what it posts is already queued when the looper
            // runs.
            while (pending.get() > 0 && System.currentTimeMillis() < deadline) {
                sleep();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // A single | so both calls run every round; || would skip the finishes whenever a
            // start was seen.
            busy |= followStarts() | followFinishes();
            quiet = busy ? 0 : quiet + 1;
        }
        return top();
    }

    private boolean followStarts() {
        IntentForResult next;
        List<IntentForResult> news = new ArrayList<>();
        while ((next = shadowOf(app()).getNextStartedActivityForResult()) != null) {
            // Each call hands back the latest start; putting each at the front restores the order
            // the app made them in.
            news.add(0, next);
        }
        shadowOf(app()).clearNextStartedActivities();
        for (IntentForResult start : news) {
            started.add(start.intent);
            // A system dialog, not an activity of the app: it is answered at once and nothing is
            // pushed.
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(start.intent.getAction())) {
                grant(start.intent);
            } else if (activityClass(start.intent) != null) {
                // Pause the old top, create the new one, then stop the old, in the order Android
                // uses.
                Activity below = top();
                if (below != null) {
                    stack.get(stack.size() - 1).pause();
                }
                stack.add(Robolectric.buildActivity(activityClass(start.intent), start.intent).setup());
                startedFor.put(top(), start);
                if (below != null) {
                    stack.get(stack.size() - 2).stop();
                }
            }
        }
        return !news.isEmpty();
    }

    private boolean followFinishes() {
        boolean any = false;
        // From the top down, so removing index i does not shift the entries still to visit.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            Activity activity = controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            any = true;
            // Only the top one was resumed; the lower ones are already stopped and only need
            // destroying.
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (wasTop) {
                controller.pause();
                IntentForResult start = startedFor.get(activity);
                if (!stack.isEmpty()) {
                    Activity below = top();
                    // A request code below 0 marks a start that did not ask for a result.
                    if (start != null && start.requestCode >= 0) {
                        shadowOf(below).receiveResult(start.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    }
                    // The one below comes back to the front before the finished one is stopped, as
                    // on a device.
                    stack.get(stack.size() - 1).restart().resume();
                }
                controller.stop();
            }
            controller.destroy();
        }
        return any;
    }

    /** The user taps "allow" on the system's permission dialog. */
    private void grant(Intent request) {
        String[] permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Granted in the shadow too, so a later permission check agrees with the answer.
        shadowOf(app()).grantPermissions(permissions);
        int[] results = new int[permissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Goes to the top activity, taken to be the one that asked.
        shadowOf(top()).receiveResult(request, Activity.RESULT_OK, answer);
    }

    /** The app's activity the intent names, or null for an outside one. */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A class that is not on the test classpath counts as outside and is only recorded.
            return intent.getComponent() == null ? null : (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the main looper without moving the clock until the condition holds (at most 5 s): the radio answers on its own threads. */
    public static void waitFor(BooleanSupplier condition) {
        // 500 rounds of 10 ms make the 5 s limit, in real time.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Runs the tasks already due without moving the clock, so the app's timers do not
            // advance while the radio answers.
            ShadowLooper.idleMainLooper();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the app did not get there");
        }
    }
}
