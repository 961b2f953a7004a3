/*
 * Captcha screen built from activity_captcha, with a new CaptchaView passed to BaseActivity as its
 * RemoteView presenter.
 */
package com.minerix.myapplication.activity;

import app.remote.RemoteView;

import com.minerix.myapplication.R;
import com.minerix.myapplication.mvp.login.CaptchaView;
import com.xt.common.mvp.BaseActivity;

public class CaptchaActivity extends BaseActivity<RemoteView> {

    @Override
    public RemoteView createPresenter() {
        return new CaptchaView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_captcha;
    }

}
