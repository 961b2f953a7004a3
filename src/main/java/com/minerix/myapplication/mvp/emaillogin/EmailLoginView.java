/*
 * Second step of email login. It shows the login id carried in the launching intent and takes a
 * password. It sends both to the login request on a background thread and, on success, picks the
 * next screen back on the main thread. ButterKnife's generated binding fills the two view fields
 * and routes the login button click to onClick, so the binding must have run before initView or
 * onClick. The next screen depends on whether this login came from the forgotten-gesture path and
 * on whether a gesture password is stored.
 */
package com.minerix.myapplication.mvp.emaillogin;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.devicecontrol.AppDataManager;
import app.devicecontrol.ApiRequests;
import app.control.lock.LockPresenter;
import app.control.lock.LockView;
import app.control.lock.LockPresenterImpl;
import app.widget.ItemViewHolder;
import app.util.TaskRunner;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.myapplication.R;
import com.minerix.myapplication.activity.CreateGesturePasswordActivity;
import com.minerix.myapplication.activity.GesturePasswordActivity;
import com.minerix.myapplication.activity.MainActivity;
import com.minerix.myapplication.mvp.gesturepassword.GesturePasswordView;

public class EmailLoginView extends LockView {
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;

    @BindView(R.id.emailTextView)
    TextView emailTextView;

    /**
     * Set in initView from the "extraLoginId" extra that LoginView.startNextActivity puts on the
     * intent; it is null if the intent lacks that extra.
     */
    private String loginId;

    @Override
    public LockPresenter createPresenter() {
        return new LockPresenterImpl();
    }

    @Override
    public void initView() {
        ItemViewHolder.create(activity, R.string.string_login_password);
        loginId = activity.getIntent().getStringExtra("extraLoginId");
        emailTextView.setText(loginId);
    }

    @OnClick(R.id.loginTextView)
    public void onClick() {
        // The input is trimmed, so a password made only of spaces counts as empty and is rejected
        // with a toast before any request starts.
        final String password = passwordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(R.string.string_enter_the_email_password);
            return;
        }
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread. Only a successful result leads anywhere; any other
                // result simply ends this runnable, and the user stays on this screen.
                if (ApiRequests.login("66", loginId, password).isSuccess()) {
                    TaskRunner.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The request can finish after the screen has gone, so navigation is
                            // skipped unless the view is still active.
                            if (isActive()) {
                                if (GesturePasswordView.hasForgetGestureExtra(activity)) {
                                    //从忘记手势密码进入，需要设置新的手势密码
                                    CreateGesturePasswordActivity.start(activity);
                                } else if (AppDataManager.hasGesturePassword()) { //否则检查是否已设置手势密码
                                    GesturePasswordActivity.start(activity);
                                } else {
                                    MainActivity.start(activity);
                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
