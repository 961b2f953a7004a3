/*
 * Login screen that shows activity_login on a black background, with a new LoginView supplied as
 * its KeyView presenter.
 */
package com.minerix.myapplication.activity;

import app.remote.KeyView;

import com.minerix.myapplication.R;
import com.minerix.myapplication.mvp.login.LoginView;
import com.xt.common.mvp.BaseActivity;

public class LoginActivity extends BaseActivity<KeyView> {
    @Override
    public KeyView createPresenter() {
        return new LoginView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public int getBackgroundColor() {
        return R.color.colorBlack000000;
    }

}
