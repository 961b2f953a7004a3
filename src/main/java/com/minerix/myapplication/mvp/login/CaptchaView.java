/*
 * Phone login by SMS code. initView reads the phone number from the intent, shows it split into
 * 3-4-4 digit groups after +86, and asks the presenter to send a code. The finished code typed
 * into the code box is passed to presenter.login. The presenter drives the resend countdown
 * through showProgress and hideLoading, which post their updates to the main thread, and openMain
 * is its success callback. The timer label also acts as the resend button, and it responds only
 * while it shows the resend text.
 */
package com.minerix.myapplication.mvp.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.remote.RemoteView;
import app.remote.RemotePresenter;
import app.control.gesture.GesturePresenter;
import app.widget.ItemViewHolder;
import app.util.TaskRunner;

import com.blankj.utilcode.util.Utils;
import com.lkx.library.CodeEditView;
import com.minerix.myapplication.R;
import com.minerix.myapplication.activity.MainActivity;

public class CaptchaView extends RemoteView {
    @BindView(R.id.textViewPhoneNumber)
    TextView mTextViewPhoneNumber;

    @BindView(R.id.textViewTimer)
    TextView mTextViewTimer;

    @BindView(R.id.codeEditView)
    CodeEditView mCodeEditView;

    private String loginId;

    @Override
    public RemotePresenter createPresenter() {
        return new GesturePresenter();
    }

    @Override
    public void initView() {
        ItemViewHolder.create(activity, R.string.string_captcha);
        mCodeEditView.setOnInputEndCallBack(new CodeEditView.inputEndListener() {
            @Override
            public void input(String code) {
                //输入结束的回调
                //调接口进行下一步
                presenter.login(loginId, code);

            }

            @Override
            public void afterTextChanged(String s) {
            }
        });
        Intent intent = activity.getIntent();
        loginId = intent.getStringExtra("extraLoginId");
        //手机号按3-4-4分段显示
        String head = loginId.substring(0, 3);
        String middle = loginId.substring(3, 7);
        String tail = loginId.substring(7, 11);
        String formattedNumber = head + " " + middle + " " + tail;
        mTextViewPhoneNumber.setText(Utils.getApp().getString(R.string.string_captcha_sent_to_your_phone) + "\n+86 " + formattedNumber);
        // The first code is requested as soon as the screen opens; later requests come only from
        // the resend tap.
        presenter.sendCaptcha(loginId);

    }

    @Override
    public void openMain() {
        if (isActive()) {
            MainActivity.start(activity);
        }
    }

    @Override
    public void showProgress(int second) {
        // Posted to the main thread because the presenter may call this from a worker. For
        // example, second 30 shows "30s".
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isActive()) {
                    mTextViewTimer.setText(second + "s");
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isActive()) {
                    // Swapping in the resend text is what re-enables onClick below.
                    mTextViewTimer.setText(R.string.string_click_send_again);
                }
            }
        });
    }

    @OnClick(R.id.textViewTimer)
    public void onClick() {
        String text = mTextViewTimer.getText().toString().trim();
        // Comparing the label with the resend string means taps during the countdown do nothing.
        if (TextUtils.equals(text, activity.getString(R.string.string_click_send_again))) {
            presenter.sendCaptcha(loginId);
        }
    }
}
