/*
 * First login screen, which switches between phone and email login according to the selected
 * country code. When the code equals the string_86 resource, it asks for a phone number, shows the
 * user agreement link and continues to CaptchaActivity. Any other code asks for an email, shows
 * the register and forgot-password links and continues to EmailLoginActivity. The code comes from
 * AppDataManager at start, and from SelectCountryActivity through onActivityResult, which also
 * stores it. startNextActivity passes on the login id and the forgotten-gesture flag this screen
 * received.
 */
package com.minerix.myapplication.mvp.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.devicecontrol.AppDataManager;
import app.control.gesture.GesturePresenterImpl;
import app.remote.KeyPresenter;
import app.remote.KeyView;
import app.util.ActivityFinisher;
import app.util.StringHelper;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.myapplication.R;
import com.minerix.myapplication.activity.CaptchaActivity;
import com.minerix.myapplication.activity.EmailLoginActivity;
import com.minerix.myapplication.activity.LicenseActivity;
import com.minerix.myapplication.activity.SelectCountryActivity;
import com.minerix.myapplication.activity.UserRegisterActivity;
import com.minerix.myapplication.mvp.gesturepassword.GesturePasswordView;

public class LoginView extends KeyView {

    @BindView(R.id.editTextPhoneNumber)
    EditText mEditTextPhoneNumber;

    @BindView(R.id.btnNextStep)
    Button mBtnNextStep;

    @BindView(R.id.textViewUserAgreement)
    TextView mTextViewUserAgreement;

    @BindView(R.id.textView86)
    TextView textView86;

    @BindView(R.id.registerTextView)
    View registerTextView;
    @BindView(R.id.forgetPasswordTextView)
    View forgetPasswordTextView;

    /**
     * The label text set first is what isDefaultCountryCode reads, so it must come before the mode
     * check. The input is cleared because a phone number and an email do not carry over between
     * modes.
     */
    private void applyCountryCode(String countryCode) {
        textView86.setText(countryCode);
        mEditTextPhoneNumber.setText("");
        if (isDefaultCountryCode()) {
            mTextViewUserAgreement.setVisibility(View.VISIBLE);
            registerTextView.setVisibility(View.GONE);
            forgetPasswordTextView.setVisibility(View.GONE);
            mEditTextPhoneNumber.setHint(R.string.string_input_phone_number);
            // A number keypad for phone mode, and an email-address keyboard with a smaller text
            // size in the other branch.
            mEditTextPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEditTextPhoneNumber.setTextSize(16);

        } else {
            mTextViewUserAgreement.setVisibility(View.GONE);
            registerTextView.setVisibility(View.VISIBLE);
            forgetPasswordTextView.setVisibility(View.VISIBLE);
            mEditTextPhoneNumber.setHint(R.string.string_enter_the_email);
            mEditTextPhoneNumber.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mEditTextPhoneNumber.setTextSize(12);
        }
    }

    @Override
    public void initView() {
        ActivityFinisher.finishOthers(activity);
        applyCountryCode(AppDataManager.getCountryCode());
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof TextView) {
                    TextView tv = (TextView) v;
                    // Both links share one listener, and the tapped view's own text decides the
                    // title: text equal to the register string gives the register title, and
                    // anything else gives the forgot-password title.
                    boolean isRegister = TextUtils.equals(tv.getText().toString().trim(), StringUtils.getString(R.string.string_user_register));
                    String titleName = isRegister ? "注册" : "忘记密码";
                    UserRegisterActivity.start(activity, titleName);
                }
            }
        };
        registerTextView.setOnClickListener(clickListener);
        forgetPasswordTextView.setOnClickListener(clickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x1 is the request code that onSelectCountry uses. A cancelled pick fails the RESULT_OK
        // check and leaves the current code as it is.
        if (requestCode == 0x1 && resultCode == Activity.RESULT_OK) {
            String countryCode = data.getStringExtra("phoneCode");
            // Stored so that initView reads the same code back the next time this screen starts.
            AppDataManager.setCountryCode(countryCode);
            applyCountryCode(countryCode);
        }
    }

    private boolean isDefaultCountryCode() {
        String cc = textView86.getText().toString().trim();
        // Compares the displayed code text with the string_86 resource, so the label decides which
        // mode is active.
        return TextUtils.equals(cc, StringUtils.getString(R.string.string_86));
    }

    @Override
    public KeyPresenter createPresenter() {
        return new GesturePresenterImpl();
    }

    @OnClick(R.id.btnNextStep)
    public void onClick() {
        if (isDefaultCountryCode()) {
            String phoneNumber = mEditTextPhoneNumber.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtils.showShort(R.string.string_input_phone_number);
                return;
            }
            // Format rules for a phone number live in StringHelper.isPhoneNumber. CaptchaView then
            // splits the accepted number into groups up to index 11.
            if (!StringHelper.isPhoneNumber(phoneNumber)) {
                ToastUtils.showShort(R.string.string_please_input_right_phone_number);
                return;
            }
            startNextActivity(phoneNumber, CaptchaActivity.class);
        } else {
            String email = mEditTextPhoneNumber.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                ToastUtils.showShort(R.string.string_enter_the_email);
                return;
            }
            // The only email check is for an "@", so for example "a@b" is accepted.
            if (!email.contains("@")) {
                ToastUtils.showShort(R.string.string_enter_the_right_email);
                return;
            }
            startNextActivity(email, EmailLoginActivity.class);
        }
    }

    @OnClick(R.id.textViewUserAgreement)
    public void onClick1() {
        LicenseActivity.start(activity);
    }

    @OnClick(R.id.selectCountryClickView)
    public void onSelectCountry() {
        Intent intent = new Intent(activity, SelectCountryActivity.class);
        activity.startActivityForResult(intent, 0x1);
    }

    public void startNextActivity(String loginId, Class<? extends Activity> clz) {
        if (isActive()) {
            // The button's context is used to start the next screen; nothing is started once the
            // view is no longer active.
            final Context context = mBtnNextStep.getContext();
            Intent intent = new Intent(context, clz);
            intent.putExtra("extraLoginId", loginId);
            // Forwards the flag from this activity's own intent, so the forgot-gesture path
            // survives the extra hop through the captcha or email login screen.
            intent.putExtra(GesturePasswordView.getForgetGestureExtraName(), GesturePasswordView.hasForgetGestureExtra(activity));
            context.startActivity(intent);
        }
    }
}
