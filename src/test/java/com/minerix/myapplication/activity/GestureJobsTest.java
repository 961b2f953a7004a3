/*
 * Drives the gesture-lock screens in Robolectric through the AppHarness rule. Each test logs in,
 * reaches a pattern screen either from the Settings toggle or at app start, and feeds touch
 * sequences to the lock pattern view through draw. After every drawing the harness settles and
 * hands back the top activity. Tests then assert which screen followed, the message shown and the
 * gesture flag stored in AppDataManager.
 */
package com.minerix.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.devicecontrol.AppDataManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.minerix.myapplication.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;
import testsupport.AppHarness;

/** The gesture password: set it, have it asked at the start, and set a new one after "forgot gesture". */
@RunWith(RobolectricTestRunner.class)
public class GestureJobsTest {
    private static final String PHONE = "13812345678";
    /** The cells 0..8 row by row: a Z across the grid. */
    private static final int[] Z = {0, 1, 2, 4, 6, 7, 8};

    @Rule
    public final AppHarness app = new AppHarness();

    /** Draws as a finger does: down on the first cell's centre, a move over each next one, up; then lets the app rest. */
    private Activity draw(Activity screen, int... cells) {
        View grid = screen.findViewById(R.id.lockPatternView);
        // The grid is treated as a square of three equal cells fitted into the shorter side and
        // centred. For example, a 900x1200 view gives cell 300, left 0 and top 150, so cell 4 is
        // touched at (450, 600).
        float cell = Math.min(grid.getWidth(), grid.getHeight()) / 3f;
        float left = (grid.getWidth() - 3 * cell) / 2;
        float top = (grid.getHeight() - 3 * cell) / 2;
        // The loop runs one step more than there are cells: the extra step clamps to the last cell
        // and sends ACTION_UP there. {0,3,6,7} thus gives DOWN on 0, MOVE on 3, 6 and 7, then UP
        // on 7.
        for (int i = 0; i <= cells.length; i++) {
            int at = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < cells.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // The event time i rises by one per event, so the view receives the touches in order.
            grid.dispatchTouchEvent(MotionEvent.obtain(0, i, action, left + (at % 3 + 0.5f) * cell, top + (at / 3 + 0.5f) * cell, 0));
        }
        // The settled top activity is returned so callers can assert where the drawing led.
        return app.settle();
    }

    /** Logged in, the app started on Main → Settings → the gesture switch, which is off. */
    private Activity openCreateGesture() {
        app.loginByPhone(PHONE);
        Activity settings = app.tap(app.start().findViewById(R.id.mvpSettings));
        // The toggle in the sixth Settings row starts gesture creation while no gesture is stored.
        Activity create = app.tap(settings.findViewById(R.id.item6).findViewById(R.id.itemImageToggle));
        assertEquals(CreateGesturePasswordActivity.class, create.getClass());
        return create;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aGestureSetInSettingsIsAskedForAtTheNextStart() {
        Activity create = openCreateGesture();
        draw(create, Z);
        // The first drawing only records the pattern, and the same screen asks for it again.
        assertEquals(create.getString(R.string.string_draw_the_unlock_pattern_again), text(create, R.id.messageTv));
        // A second matching drawing stores the gesture and returns to Settings.
        assertEquals(SettingsActivity.class, draw(create, Z).getClass());
        assertTrue(AppDataManager.hasGesturePassword());

        // Finishing every activity and settling empties the stack, so start() behaves as a fresh
        // launch.
        ActivityUtils.finishAllActivities();
        app.settle();
        Activity gesture = app.start();
        assertEquals(GesturePasswordActivity.class, gesture.getClass());
        // A different four-cell drawing keeps the same screen open and shows the error text.
        assertEquals(gesture, draw(gesture, 0, 3, 6, 7));
        assertEquals(gesture.getString(R.string.string_gesture_password_error), text(gesture, R.id.textViewMsg));

        assertEquals(MainActivity.class, draw(gesture, Z).getClass());
    }

    @Test
    public void forgotGestureLogsInAgainAndSetsANewOne() {
        app.loginByPhone(PHONE);
        // The flag is set directly, so the app asks for a gesture at start without any stored
        // pattern drawn in this test.
        AppDataManager.setHasGesturePassword(true);
        Activity gesture = app.start();
        // The "forgot gesture" link leads back to the login flow.
        Activity login = app.tap(gesture.findViewById(R.id.textViewForgetGesture));
        ((EditText) login.findViewById(R.id.editTextPhoneNumber)).setText(PHONE);
        Activity captcha = app.tap(login.findViewById(R.id.btnNextStep));
        ((EditText) captcha.findViewById(R.id.codeEditView)).setText(StandInServer.captchaFor(PHONE));
        Activity create = app.settle();
        assertEquals(CreateGesturePasswordActivity.class, create.getClass());
        draw(create, Z);

        assertEquals(MainActivity.class, draw(create, Z).getClass());
        ActivityUtils.finishAllActivities();
        app.settle();
        // After a full restart, the newly set Z opens Main.
        assertEquals(MainActivity.class, draw(app.start(), Z).getClass());
    }

    @Test
    public void aShortOrADifferentSecondDrawingIsRefused() {
        Activity create = openCreateGesture();
        // Three cells are below the minimum of four and are refused with a message.
        draw(create, 0, 1, 2);
        assertEquals(create.getString(R.string.string_connect_at_least_4_points), text(create, R.id.messageTv));

        draw(create, Z);
        // The second drawing differs from the first Z, so the screen stays and no gesture is
        // stored.
        assertEquals(create, draw(create, 0, 1, 2, 5));

        assertEquals(create.getString(R.string.string_inconsistent_with_last_drawing), text(create, R.id.messageTv));
        assertFalse(AppDataManager.hasGesturePassword());
    }
}
