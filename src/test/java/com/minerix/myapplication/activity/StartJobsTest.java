/*
 * Covers what a launch reaches, through the AppHarness rule, depending on stored consent, login
 * and gesture flag and on the version the server announces. Other tests check that consent dialog
 * links open the policy page and that an activity result reaches Login's view delegate. It also
 * checks that a fragment shown again reloads through its presenter. The nested Application
 * subclass, chosen with @Config, makes one launch run with external storage unavailable.
 */
package com.minerix.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.devicecontrol.ApiRequests;
import app.devicecontrol.AppDataManager;
import app.dialog.base.TextContentDialog;

import com.minerix.myapplication.R;
import com.minerix.myapplication.base.MyApp;
import com.minerix.myapplication.dialog.NewUpdateDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import testsupport.AppHarness;

/** The start: consent, permissions, server time and base info, the update dialog and the first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    @Rule
    public final AppHarness app = new AppHarness();

    @Test
    public void firstLaunchAsksConsentAndAgreeReachesLogin() {
        // With nothing stored, start rests on Welcome with the consent dialog showing.
        Activity welcome = app.start();
        assertTrue(welcome instanceof WelcomeActivity);
        TextContentDialog consent = (TextContentDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        // The right button agrees: consent is stored and Login follows.
        Activity login = app.tap(consent.rightButton);

        assertTrue(AppDataManager.isAgree());
        assertEquals(LoginActivity.class, login.getClass());
    }

    @Test
    public void declineClosesTheApp() {
        app.start();
        TextContentDialog consent = (TextContentDialog) ShadowDialog.getLatestDialog();

        // The left button declines: no activity remains and consent stays unset.
        assertNull(app.tap(consent.leftButton));
        assertFalse(AppDataManager.isAgree());
    }

    @Test
    public void aConsentLinkOpensThePolicyPage() {
        app.start();
        TextContentDialog consent = (TextContentDialog) ShadowDialog.getLatestDialog();
        Spanned text = (Spanned) consent.contentView.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);

        // The last clickable span in the consent text opens the policy page.
        links[links.length - 1].onClick(consent.contentView);

        Activity policy = app.settle();
        assertEquals(PolicyActivity.class, policy.getClass());
        assertEquals(policy.getString(R.string.string_policy), ((TextView) policy.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("file:///android_asset/privacy_en.html", shadowOf(((PolicyActivity) policy).webView).getLastLoadedUrl());
        // The policy WebView keeps the default cache mode.
        assertEquals(WebSettings.LOAD_DEFAULT, ((PolicyActivity) policy).webView.getSettings().getCacheMode());
    }

    @Test
    public void aForcedUpdateDownloadsAndInstalls() {
        app.server.setAppVersion("9.9", "99");
        app.loginByPhone("13800000001");
        app.start();
        NewUpdateDialog update = (NewUpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // A forced update hides the left button, so the dialog cannot be skipped.
        assertEquals(View.GONE, update.textViewLeft.getVisibility());

        // Update downloads and installs, leaving no activity and a package-install view intent as
        // the last started.
        assertNull(app.tap(update.textViewUpdate));
        Intent install = app.started.get(app.started.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void anOptionalUpdateCanWait() {
        app.server.setAppVersion("1.1", "10");
        app.loginByPhone("13800000001");
        app.start();
        NewUpdateDialog update = (NewUpdateDialog) ShadowDialog.getLatestDialog();
        // An optional update hides the forced-update button, and the left button goes on to Main.
        assertEquals(View.GONE, update.textViewUpdate.getVisibility());

        assertEquals(MainActivity.class, app.tap(update.textViewLeft).getClass());
    }

    @Test
    public void aStoredLoginReachesMain() {
        app.loginByPhone("13800000001");
        assertEquals(MainActivity.class, app.start().getClass());
    }

    @Test
    public void aStoredLoginWithAGesturePasswordReachesGesture() {
        app.loginByEmail("ann@example.com", "secret1");
        AppDataManager.setHasGesturePassword(true);
        assertEquals(GesturePasswordActivity.class, app.start().getClass());
    }

    @Test
    public void anActivityResultReachesTheViewDelegate() {
        // Login is opened directly, not through start. The next started intent is the country
        // list, and receiveResult sends back a "phoneCode" extra.
        LoginActivity login = (LoginActivity) app.open(LoginActivity.class);
        login.findViewById(R.id.selectCountryClickView).performClick();
        Intent select = shadowOf(login).getNextStartedActivity();

        shadowOf(login).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("phoneCode", "+44"));

        assertEquals("+44", ((TextView) login.findViewById(R.id.textView86)).getText().toString());
    }

    @Test
    public void aFragmentShownAgainResumesItsPresenter() {
        app.loginByPhone("13800000001");
        Activity cars = app.open(CarManagementActivity.class);
        RecyclerView myCars = cars.findViewById(R.id.recyclerView);
        assertEquals(0, myCars.getAdapter().getItemCount());
        // The list starts empty, then a device is bound through the API. Switching menus away and
        // back makes the fragment resume and reload, showing one car.
        ApiRequests.bindDevice("10", "123456789", "0102030405060A");

        app.tap(cars.findViewById(R.id.textViewMenu2));
        app.tap(cars.findViewById(R.id.textViewMenu1));

        assertEquals(1, myCars.getAdapter().getItemCount());
    }

    /** The app as a fresh process launches it while external storage is unavailable. */
    public static class NoExternalStorageApp extends MyApp {
        @Override
        public void onCreate() {
            // Storage is marked unknown and appBaseDir emptied before super.onCreate, so the app's
            // setup runs without external storage.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
            appBaseDir = "";
            super.onCreate();
        }
    }

    @Test
    @Config(application = NoExternalStorageApp.class)
    public void aFirstLaunchWithoutExternalStorageStarts() {
        // A usable base directory exists anyway, and launching still reaches Welcome.
        assertTrue(new File(MyApp.getAppBaseDir()).isDirectory());
        assertTrue(app.start() instanceof WelcomeActivity);
    }
}
