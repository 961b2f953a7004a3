/*
 * Runs the login and account screens end to end against StandInServer through the AppHarness rule.
 * Most tests store consent and a country code, start at Login, type into fields and tap buttons.
 * They then check the next screen, the latest toast and what AppDataManager holds. A stored "+86"
 * leads through a phone number and an SMS captcha, while "+44" switches Login to e-mail with
 * password, register and forgot-password. Server state is read directly for issued captchas and
 * users, and is altered to make a stored login invalid.
 */
package com.minerix.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.control.gesture.GesturePresenter;
import app.devicecontrol.ApiRequests;
import app.devicecontrol.AppDataManager;

import com.minerix.myapplication.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import testsupport.AppHarness;

/** Login and account: phone and e-mail login, country code, register, agreement, login no longer valid. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private static final String PHONE = "13812345678";

    @Rule
    public final AppHarness app = new AppHarness();

    /** The app started with consent given, no login and this country code stored: it rests on Login. */
    private Activity startAtLogin(String countryCode) {
        // Consent is stored before starting, so the consent dialog that a first launch shows is
        // skipped and the app rests on Login.
        AppDataManager.setAgreed(true);
        AppDataManager.setCountryCode(countryCode);
        Activity login = app.start();
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    private Activity openCaptcha() {
        Activity login = startAtLogin("+86");
        type(login, R.id.editTextPhoneNumber, PHONE);
        // Next step with a valid phone number sends the captcha and opens the captcha screen.
        Activity captcha = app.tap(login.findViewById(R.id.btnNextStep));
        assertEquals(CaptchaActivity.class, captcha.getClass());
        return captcha;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the last toast (utilcodex shows it in its own layout). */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void phoneAndTheSmsCaptchaLogIn() {
        Activity captcha = openCaptcha();
        assertEquals(captcha.getString(R.string.string_captcha_send_success), toast());
        // The code field's text colour is checked against the white colour resource.
        assertEquals(captcha.getColor(R.color.colorWhiteFFFFFF), ((TextView) captcha.findViewById(R.id.codeEditView)).getCurrentTextColor());

        // Typing the code alone completes login: there is no submit tap, and the settle that
        // follows lands on Main.
        type(captcha, R.id.codeEditView, StandInServer.captchaFor(PHONE));

        assertEquals(MainActivity.class, app.settle().getClass());
        assertEquals(PHONE, AppDataManager.getLoginData().getLoginId());
    }

    @Test
    public void theCaptchaIsSentAgainOnceTheCountdownHasRunOut() throws InterruptedException {
        Activity captcha = openCaptcha();
        // With the stored code removed, a tap on the timer during the countdown must not request a
        // new code, which the null afterwards proves.
        StandInServer.CAPTCHAS.remove(PHONE);
        app.tap(captcha.findViewById(R.id.textViewTimer));
        assertNull(StandInServer.captchaFor(PHONE));

        // two minutes pass: the countdown (a real-time timer) is at its end
        ((GesturePresenter) ((CaptchaActivity) captcha).presenter.presenter).timer.task.remaining = 0;
        // The real sleep lets the real-time timer run with remaining at 0. Settling then runs
        // pending main-thread work, so the label reads "click send again".
        Thread.sleep(1500);
        app.settle();
        assertEquals(captcha.getString(R.string.string_click_send_again), text(captcha, R.id.textViewTimer));
        app.tap(captcha.findViewById(R.id.textViewTimer));

        // The tap after the countdown sends a new code, so the server holds one for the phone
        // again.
        assertNotNull(StandInServer.captchaFor(PHONE));
    }

    @Test
    public void anEmailAndItsPasswordLogIn() {
        // The account is registered through the API so it exists before the UI is used.
        ApiRequests.registerByEmail("ann@example.com", "20", "secret1");
        Activity login = startAtLogin("+44");
        type(login, R.id.editTextPhoneNumber, "ann@example.com");
        // With "+44" the field takes an e-mail, and Next step opens an e-mail login screen showing
        // that address.
        Activity emailLogin = app.tap(login.findViewById(R.id.btnNextStep));
        assertEquals("ann@example.com", text(emailLogin, R.id.emailTextView));

        type(emailLogin, R.id.passwordEditText, "secret1");

        assertEquals(MainActivity.class, app.tap(emailLogin.findViewById(R.id.loginTextView)).getClass());
    }

    /** Login → SelectCountry → a tap on the row of the United Kingdom → back on Login. */
    private void chooseUnitedKingdom(Activity login) {
        Activity select = app.tap(login.findViewById(R.id.selectCountryClickView));
        // Child 3 is expected to be the United Kingdom row. The following assertion on its phone
        // code guards that ordering.
        View unitedKingdom = ((RecyclerView) select.findViewById(R.id.recyclerView)).getChildAt(3);
        assertEquals("+44", ((TextView) unitedKingdom.findViewById(R.id.phoneCodeTextView)).getText().toString());
        // The row's tap closes the country list and returns to the same Login instance.
        assertEquals(login, app.tap(unitedKingdom));
    }

    @Test
    public void aChosenCountryCodeSwitchesToEmailLogin() {
        Activity login = startAtLogin("+86");

        chooseUnitedKingdom(login);

        // The chosen code is shown, stored, makes Register visible and changes the field's hint to
        // e-mail.
        assertEquals("+44", text(login, R.id.textView86));
        assertEquals("+44", AppDataManager.getCountryCode());
        assertEquals(View.VISIBLE, login.findViewById(R.id.registerTextView).getVisibility());
        assertEquals(login.getString(R.string.string_enter_the_email), ((EditText) login.findViewById(R.id.editTextPhoneNumber)).getHint().toString());
    }

    @Test
    public void registerByEmailThenResetThePassword() {
        Activity login = startAtLogin("+44");
        Activity register = app.tap(login.findViewById(R.id.registerTextView));
        assertEquals(register.getString(R.string.string_register), text(register, R.id.registerTextView));
        type(register, R.id.emailEditText, "ann@example.com");
        type(register, R.id.passwordEditText, "secret1");
        // The eye toggles the password between visible and hidden. A second tap restores text
        // class plus password variation.
        app.tap(register.findViewById(R.id.imageViewEye));
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, ((EditText) register.findViewById(R.id.passwordEditText)).getInputType());
        app.tap(register.findViewById(R.id.imageViewEye));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, ((EditText) register.findViewById(R.id.passwordEditText)).getInputType());

        app.tap(register.findViewById(R.id.registerTextView));
        assertEquals(register.getString(R.string.string_the_register_email_has_been_sent), toast());
        // Register is finished so settling returns to Login, where the forgot-password link is.
        register.finish();
        Activity forgot = app.tap(app.settle().findViewById(R.id.forgetPasswordTextView));
        // Forgot-password reuses the register button id, labelled Save.
        assertEquals(forgot.getString(R.string.string_save), text(forgot, R.id.registerTextView));
        type(forgot, R.id.emailEditText, "ann@example.com");
        type(forgot, R.id.passwordEditText, "secret2");
        app.tap(forgot.findViewById(R.id.registerTextView));

        assertEquals(forgot.getString(R.string.string_the_forget_password_email_has_been_sent), toast());
        // Logging in with the new password succeeds on the server, so the reset took effect.
        assertTrue(ApiRequests.login("66", "ann@example.com", "secret2").isSuccess());
    }

    @Test
    public void theAgreementOpensFromLoginAndFromRegister() {
        Activity login = startAtLogin("+86");
        Activity license = app.tap(login.findViewById(R.id.textViewUserAgreement));
        // The agreement page loads the English licence asset in its WebView.
        assertEquals("file:///android_asset/license_en.html", shadowOf((WebView) license.findViewById(R.id.licenseWv)).getLastLoadedUrl());
        license.finish();
        // Finishing the licence returns to the same Login instance.
        assertEquals(login, app.settle());
        chooseUnitedKingdom(login);
        Activity register = app.tap(login.findViewById(R.id.registerTextView));

        license = app.tap(register.findViewById(R.id.textViewUserAgreement));

        assertEquals(LicenseActivity.class, license.getClass());
        assertEquals("file:///android_asset/license_en.html", shadowOf((WebView) license.findViewById(R.id.licenseWv)).getLastLoadedUrl());
    }

    @Test
    public void aLoginNoLongerValidIsClearedAndLoginShown() {
        app.loginByPhone(PHONE);
        // the account has logged in on another phone since
        app.server.byLoginId(PHONE).powerKey = StandInServer.newPowerKey();

        // At start the stored power key no longer matches the server's, so the app shows Login and
        // clears the stored key.
        assertEquals(LoginActivity.class, app.start().getClass());
        assertNull(AppDataManager.getLoginData().getPowerKey());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anEmptyOrMalformedPhoneNumberIsRefused() {
        Activity login = startAtLogin("+86");
        EditText phone = login.findViewById(R.id.editTextPhoneNumber);
        assertTrue("the hint fits the field", phone.getPaint().measureText(phone.getHint().toString())
                <= phone.getWidth() - phone.getTotalPaddingLeft() - phone.getTotalPaddingRight());
        app.tap(login.findViewById(R.id.btnNextStep));
        assertEquals(login.getString(R.string.string_input_phone_number), toast());

        // Ten digits, one fewer than PHONE, are refused as a malformed number.
        type(login, R.id.editTextPhoneNumber, "1381234567");

        assertEquals(login, app.tap(login.findViewById(R.id.btnNextStep)));
        assertEquals(login.getString(R.string.string_please_input_right_phone_number), toast());
    }

    @Test
    public void aMalformedEmailIsRefused() {
        Activity login = startAtLogin("+44");
        // An address without "@" is refused, and Login stays on top.
        type(login, R.id.editTextPhoneNumber, "ann.example.com");

        assertEquals(login, app.tap(login.findViewById(R.id.btnNextStep)));
        assertEquals(login.getString(R.string.string_enter_the_right_email), toast());
    }

    @Test
    public void aTooShortPasswordIsRefused() {
        Activity register = app.tap(startAtLogin("+44").findViewById(R.id.registerTextView));
        type(register, R.id.emailEditText, "ann@example.com");
        // Five characters are refused before any request, so the server still has no users.
        type(register, R.id.passwordEditText, "12345");

        app.tap(register.findViewById(R.id.registerTextView));

        assertEquals(register.getString(R.string.string_the_password_is_too_short), toast());
        assertTrue(app.server.users.isEmpty());
    }

    @Test
    public void aWrongCaptchaIsRefused() {
        Activity captcha = openCaptcha();
        // Whichever of two fixed codes differs from the issued one is typed, so the code is wrong
        // in every case.
        String wrong = "000000".equals(StandInServer.captchaFor(PHONE)) ? "111111" : "000000";

        type(captcha, R.id.codeEditView, wrong);

        assertEquals(captcha, app.settle());
        assertEquals("The verification code is wrong or has expired", toast());
        // No power key is stored after the refused code.
        assertNull(AppDataManager.getLoginData().getPowerKey());
    }
}
