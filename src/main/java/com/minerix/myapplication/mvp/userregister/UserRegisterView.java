/*
 * Drives one screen for both registering and resetting a forgotten password, chosen by the "from"
 * intent extra. initView sets the title, the button label and the agreement link for that mode.
 * registerOrSave checks the email and password on TaskRunner and then calls
 * ApiRequests.registerByEmail. On success it shows a toast picked by reading back the button label
 * that initView set.
 */
package com.minerix.myapplication.mvp.userregister;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.devicecontrol.ApiRequests;
import app.devicecontrol.AppHelper;
import app.feature.config.ConfigPresenter;
import app.feature.config.ConfigPresenterImpl;
import app.feature.config.ConfigView;
import app.util.LanguageUtils;
import app.util.TaskRunner;
import app.widget.ItemViewHolder;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.myapplication.R;
import com.minerix.myapplication.activity.LicenseActivity;

public class UserRegisterView extends ConfigView {

    @BindView(R.id.registerTextView)
    public TextView registerTextView;

    @BindView(R.id.emailEditText)
    public EditText emailEditText;

    @BindView(R.id.passwordEditText)
    public EditText passwordEditText;

    @BindView(R.id.imageViewEye)
    public ImageView imageViewEye;

    @BindView(R.id.textViewUserAgreement)
    public TextView textViewUserAgreement;

    @Override
    public void initView() {
        String from = activity.getIntent().getStringExtra("from");
        ItemViewHolder itemViewHolder = ItemViewHolder.from(activity);
        // Only "注册" selects register mode; any other value, or a missing extra (null), selects the
        // forgotten-password mode.
        if (TextUtils.equals(from, "注册")) {
            itemViewHolder.titleView.setText(R.string.string_user_register);
            registerTextView.setText(R.string.string_register);
            textViewUserAgreement.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.titleView.setText(R.string.string_forget_password);
            registerTextView.setText(R.string.string_save);
            textViewUserAgreement.setVisibility(View.GONE);
        }
        // The toggle ties the eye icon to the password field's visibility; no reference to it is
        // kept.
        new AppHelper.PasswordVisibilityToggle(imageViewEye, passwordEditText);
    }

    @OnClick(R.id.registerTextView)
    public void registerOrSave() {
        // Each tap starts a new task; a failed check shows a toast and returns without a request.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // Both inputs are trimmed, so surrounding spaces neither count towards length nor
                // reach the request.
                String email = emailEditText.getText().toString().trim();
                String password = passwordEditText.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showShort(R.string.string_enter_the_email);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort(R.string.string_enter_the_password);
                    return;
                }
                // Accepted lengths run from 6 to 32 inclusive, so a 5-character password is
                // rejected and a 32-character one passes.
                if (password.length() < 6) {
                    ToastUtils.showShort(R.string.string_the_password_is_too_short);
                    return;
                }
                if (password.length() > 32) {
                    ToastUtils.showShort(R.string.string_the_password_too_long);
                    return;
                }
                // Sends "10" when LanguageUtils.isChineseChina is true, otherwise "20"; when the
                // result is not a success, no toast is shown.
                if (ApiRequests.registerByEmail(email,
                        LanguageUtils.isChineseChina(activity) ? "10" : "20", password).isSuccess()) {
                    String text = registerTextView.getText().toString().trim();
                    // The mode is read from the button text, so the label set in initView decides
                    // which message appears.
                    if (TextUtils.equals(text, StringUtils.getString(R.string.string_register))) {
                        ToastUtils.showShort(R.string.string_the_register_email_has_been_sent);
                    } else {
                        ToastUtils.showShort(R.string.string_the_forget_password_email_has_been_sent);
                    }
                }
            }
        });
    }

    @OnClick(R.id.textViewUserAgreement)
    public void userAgreement() {
        LicenseActivity.start(activity);
    }

    @Override
    public ConfigPresenter createPresenter() {
        return new ConfigPresenterImpl();
    }
}
