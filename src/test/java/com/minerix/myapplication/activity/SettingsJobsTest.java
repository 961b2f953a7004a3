/*
 * Covers the Settings screen and the screens and dialogs it opens, driven through AppHarness
 * against StandInServer. settings() logs in by e-mail, starts the app, dismisses an update dialog
 * if one shows, and taps Main's gear. Tests then tap rows, dialog buttons and the lock pattern,
 * using back() to finish the top screen and settle. Update tests change the version the server
 * announces and read app.started for the install intent. The last test swaps the JVM security
 * manager so that the app's process exit arrives as an exception.
 */
package com.minerix.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.devicecontrol.AppDataManager;
import app.devicecontrol.AppHelper;
import app.net.http.RequestExecutor;
import app.shake.ShakeDetector;

import com.minerix.myapplication.R;
import com.minerix.myapplication.dialog.My1ButtonDialog;
import com.minerix.myapplication.dialog.My2ButtonDialog;
import com.minerix.myapplication.dialog.NewUpdateDialog;
import com.star.lockpattern.widget.LockPatternView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.security.Permission;

import standin.server.StandInServer;
import testsupport.AppHarness;

/** Settings: the rows and the gesture toggle, log out, shake force, language, app version and update, server switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    @Rule
    public final AppHarness app = new AppHarness();

    /** Logged in, from the start through Main's gear to Settings (an announced update skipped at the start). */
    private Activity settings() {
        app.loginByEmail("ann@example.com", "secret1");
        // Any screen other than Main is taken to mean the update dialog is shown, and its left
        // button goes on to Main.
        if (!(app.start() instanceof MainActivity)) {
            app.tap(((NewUpdateDialog) ShadowDialog.getLatestDialog()).textViewLeft);
        }
        // app.top() is used because the dialog tap may have changed the top activity after
        // start().
        return app.tap(app.top().findViewById(R.id.mvpSettings));
    }

    private static String text(Activity activity, int row, int id) {
        return ((TextView) activity.findViewById(row).findViewById(id)).getText().toString();
    }

    private static int toggleIcon(Activity settings) {
        View toggle = settings.findViewById(R.id.item6).findViewById(R.id.itemImageToggle);
        // The toggle's state is read as the drawable resource its background was created from: the
        // open or the close icon.
        return shadowOf(toggle.getBackground()).getCreatedFromResId();
    }

    private Activity back() {
        // Finishing the top screen and settling returns the screen beneath, which the tests
        // compare by identity.
        app.top().finish();
        return app.settle();
    }

    /** Draws an L (four cells) on the lock pattern. */
    private void drawL(LockPatternView pattern) {
        float cell = Math.min(pattern.getWidth(), pattern.getHeight()) / 3f;
        float left = (pattern.getWidth() - 3 * cell) / 2;
        float top = (pattern.getHeight() - 3 * cell) / 2;
        // Pairs are {row, column}: down the left column, then one cell right on the bottom row.
        int[][] cells = {{0, 0}, {1, 0}, {2, 0}, {2, 1}};
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pattern.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    left + (cells[i][1] + 0.5f) * cell, top + (cells[i][0] + 0.5f) * cell, 0));
        }
        // UP is sent at the centre of row 2, column 1, the last cell. All events share time 0.
        pattern.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, left + 1.5f * cell, top + 2.5f * cell, 0));
        app.settle();
    }

    @Test
    public void settingsShowsTheAccountAndForceOpensEachRowAndTogglesTheGesture() {
        Activity settings = settings();
        assertEquals("ann@example.com", text(settings, R.id.item1, R.id.itemTextView2));
        // The account address is not only set but actually shown.
        assertTrue(settings.findViewById(R.id.item1).findViewById(R.id.itemTextView2).isShown());
        assertEquals(settings.getString(R.string.string_efforts_to_set_up_2), text(settings, R.id.item2, R.id.itemTextView2));
        int[] rows = {R.id.item2, R.id.item3, R.id.item4, R.id.item5};
        Class<?>[] screens = {ShakeActivity.class, CarManagementActivity.class, MultiLanguageActivity.class, AppVersionActivity.class};
        // The rows and screen classes pair by index. Each row must open its screen, and back must
        // return to the same Settings instance.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i], app.tap(settings.findViewById(rows[i])).getClass());
            assertEquals(settings, back());
        }

        // The toggle starts closed, and two matching L drawings store a gesture, return to
        // Settings and flip the icon to open.
        assertEquals(R.mipmap.icon_clickclose, toggleIcon(settings));
        Activity create = app.tap(settings.findViewById(R.id.item6).findViewById(R.id.itemImageToggle));
        LockPatternView pattern = create.findViewById(R.id.lockPatternView);
        drawL(pattern);
        drawL(pattern);
        assertEquals(settings, app.top());
        assertTrue(AppDataManager.hasGesturePassword());
        assertEquals(R.mipmap.icon_clickopen, toggleIcon(settings));

        // Tapping the toggle while it is on turns the gesture off directly, with no pattern asked.
        app.tap(settings.findViewById(R.id.item6).findViewById(R.id.itemImageToggle));
        assertFalse(AppDataManager.hasGesturePassword());
        assertEquals(R.mipmap.icon_clickclose, toggleIcon(settings));
    }

    @Test
    public void logoutClearsTheLoginAndOpensLogin() {
        Activity settings = settings();
        app.tap(settings.findViewById(R.id.textViewLogout));

        // The dialog's right button confirms the logout.
        Activity login = app.tap(((My2ButtonDialog) ShadowDialog.getLatestDialog()).mTextViewRight);

        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(TextUtils.isEmpty(AppDataManager.getLoginData().getPowerKey()));
    }

    @Test
    public void cancellingTheLogoutKeepsTheLogin() {
        Activity settings = settings();
        String powerKey = AppDataManager.getLoginData().getPowerKey();
        app.tap(settings.findViewById(R.id.textViewLogout));

        // The left button cancels: Settings stays on top and the power key is unchanged.
        assertEquals(settings, app.tap(((My2ButtonDialog) ShadowDialog.getLatestDialog()).mTextViewLeft));
        assertEquals(powerKey, AppDataManager.getLoginData().getPowerKey());
    }

    @Test
    public void aPickedShakeForceIsSavedShownAndUsedByTheDetector() {
        Activity shake = app.tap(settings().findViewById(R.id.item2));
        // The second force row starts ticked, matching the level-2 summary shown in Settings.
        assertEquals(View.VISIBLE, shake.findViewById(R.id.item2).findViewById(R.id.imageView).getVisibility());

        app.tap(shake.findViewById(R.id.item3));
        assertEquals(View.VISIBLE, shake.findViewById(R.id.item3).findViewById(R.id.imageView).getVisibility());
        assertEquals(View.GONE, shake.findViewById(R.id.item2).findViewById(R.id.imageView).getVisibility());
        // Picking the third row moves the tick and sets the detector singleton's force to
        // FORCES[2] at once.
        assertEquals(ShakeDetector.FORCES[2], ShakeDetector.getInstance().force, 0f);

        Activity settings = back();
        assertEquals(settings.getString(R.string.string_efforts_to_set_up_3), text(settings, R.id.item2, R.id.itemTextView2));
    }

    @Test
    public void choosingChineseRestartsOnMainInChinese() {
        Activity languages = app.tap(settings().findViewById(R.id.item4));
        RecyclerView list = languages.findViewById(R.id.recyclerView);

        // The second language row restarts the app on Main as the only activity, with the button
        // text in Chinese.
        Activity main = app.tap(list.getChildAt(1));

        assertEquals(MainActivity.class, main.getClass());
        assertEquals(1, app.stack.size());
        assertEquals("锁车", ((TextView) main.findViewById(R.id.button1)).getText().toString());
    }

    @Test
    public void aNewerVersionDownloadsWithProgressAndInstalls() {
        app.server.setAppVersion("2.0", "10");
        Activity version = app.tap(settings().findViewById(R.id.item5));
        assertEquals(version.getString(R.string.string_new_version_found), ((TextView) version.findViewById(R.id.textViewHasUpdate)).getText());

        app.tap(version.findViewById(R.id.viewUpdateItem));
        NewUpdateDialog dialog = (NewUpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        app.tap(dialog.textViewRight);

        // After the right button, the dialog closes, progress ends at 100% and the last started
        // intent views a package archive to install it.
        assertFalse(dialog.isShowing());
        assertEquals("100%", dialog.textViewProgress.getText().toString());
        Intent install = app.started.get(app.started.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void anUpdateTheServerNoLongerHasIsNotInstalled() {
        app.server.setAppVersion("2.0", "10");
        Activity version = app.tap(settings().findViewById(R.id.item5));
        // The server changes its announced version after the screen has read 2.0. The download is
        // therefore not installed and no intent is started.
        app.server.setAppVersion("3.0", "10");
        int started = app.started.size();
        app.tap(version.findViewById(R.id.viewUpdateItem));
        NewUpdateDialog dialog = (NewUpdateDialog) ShadowDialog.getLatestDialog();
        app.tap(dialog.textViewRight);

        assertFalse(dialog.isShowing());
        assertEquals(started, app.started.size());
    }

    @Test
    public void aDownloadThatFoundNoServerCanBeTriedAgain() throws IOException {
        app.server.setAppVersion("2.0", "10");
        Activity version = app.tap(settings().findViewById(R.id.item5));
        // The server is stopped before the download, so the first attempt fails.
        app.server.stop();
        app.tap(version.findViewById(R.id.viewUpdateItem));
        app.tap(((NewUpdateDialog) ShadowDialog.getLatestDialog()).textViewRight);

        // Port 0 lets a new server take any free port. The system property points the request
        // executor at its URL so the retry reaches it.
        app.server = new StandInServer(0);
        app.server.setAppVersion("2.0", "10");
        app.server.start();
        System.setProperty(RequestExecutor.SERVER_PROPERTY, app.server.getUrl());
        app.tap(version.findViewById(R.id.viewUpdateItem));
        app.tap(((NewUpdateDialog) ShadowDialog.getLatestDialog()).textViewRight);
        assertEquals("application/vnd.android.package-archive", app.started.get(app.started.size() - 1).getType());
    }

    @Test
    public void withNoNewerVersionTheScreenSaysSoAndOffersNothing() {
        Activity version = app.tap(settings().findViewById(R.id.item5));
        assertEquals(version.getString(R.string.string_version_code) + ": V1.0", ((TextView) version.findViewById(R.id.textViewVersionCode)).getText());
        assertEquals(version.getString(R.string.string_already_latest_version), ((TextView) version.findViewById(R.id.textViewHasUpdate)).getText());

        app.tap(version.findViewById(R.id.viewUpdateItem));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aForcedUpdateOffersOnlyUpdateAndAFailedDownloadClosesTheDialog() {
        app.server.setAppVersion("2.0", "99");
        app.loginByEmail("ann@example.com", "secret1");
        app.start();
        // The server stops before the forced update is tapped, so that download fails too.
        app.server.stop();
        // the forced download at the start fails too, and the app goes on to Main
        app.tap(((NewUpdateDialog) ShadowDialog.getLatestDialog()).textViewUpdate);
        Activity settings = app.tap(app.top().findViewById(R.id.mvpSettings));
        Activity version = app.tap(settings.findViewById(R.id.item5));

        app.tap(version.findViewById(R.id.viewUpdateItem));
        NewUpdateDialog dialog = (NewUpdateDialog) ShadowDialog.getLatestDialog();
        // A forced update hides the group, leaving only the update button.
        assertEquals(View.GONE, dialog.group.getVisibility());
        app.tap(dialog.textViewUpdate);

        // The failed download closes the dialog and leaves the version screen on top.
        assertFalse(dialog.isShowing());
        assertEquals(version, app.top());
    }

    @Test
    public void tenTapsOnTheVersionTitleSwitchToTheTestServerAndLogOut() {
        Activity version = app.tap(settings().findViewById(R.id.item5));
        View title = version.findViewById(R.id.mvpTitle);
        assertEquals(version.getString(R.string.string_app_version), ((TextView) title).getText());
        // Nine clicks show nothing, and the tenth opens the switch dialog.
        for (int i = 0; i < 9; i++) {
            title.performClick();
        }
        assertNull(ShadowDialog.getLatestDialog());
        title.performClick();
        My1ButtonDialog dialog = (My1ButtonDialog) ShadowDialog.getLatestDialog();
        assertEquals(version.getString(R.string.string_change_test), dialog.getContentView().getText());

        // the app ends its process to start again on the other server
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            dialog.getOkView().performClick();
            // Reaching fail() means OK returned without trying to exit.
            fail();
        } catch (SecurityException exited) {
            // as expected
        } finally {
            // The default manager is restored even if the test fails.
            System.setSecurityManager(null);
        }
        // No activity remains after the exit attempt, and the stored environment is no longer the
        // formal one.
        assertNull(app.settle());
        assertFalse(AppHelper.ServerEnvironment.isFormalEnvironment());
        assertEquals(LoginActivity.class, app.start().getClass());
        // the base info cleared at the switch came again, from the test server's address
        assertEquals("1.0", AppDataManager.getAppBaseInfo().getAppversion_android());
    }
}
