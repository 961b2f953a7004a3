/*
 * Application version screen: it pairs the activity_app_version layout with a new AppVersionView,
 * which BaseActivity receives as its UpdateView presenter.
 */
package com.minerix.myapplication.activity;

import app.update.base.UpdateView;

import com.minerix.myapplication.R;
import com.minerix.myapplication.mvp.appversion.AppVersionView;
import com.xt.common.mvp.BaseActivity;

/**
 * 应用版本页面
 *
 */

public class AppVersionActivity extends BaseActivity<UpdateView> {

    @Override
    public UpdateView createPresenter() {
        return new AppVersionView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_version;
    }

}
