/*
 * Email login screen that shows activity_email_login with a new EmailLoginView as its LockView
 * presenter.
 */
package com.minerix.myapplication.activity;

import app.control.lock.LockView;

import com.minerix.myapplication.R;
import com.minerix.myapplication.mvp.emaillogin.EmailLoginView;
import com.xt.common.mvp.BaseActivity;

public class EmailLoginActivity extends BaseActivity<LockView> {
    @Override
    public LockView createPresenter() {
        return new EmailLoginView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_login;
    }
}
