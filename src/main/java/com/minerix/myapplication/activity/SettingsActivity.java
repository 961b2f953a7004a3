/*
 * Settings screen that shows activity_settings with a new SettingsView as its PageView presenter.
 */
package com.minerix.myapplication.activity;

import app.feature.pagecontract.PageView;

import com.minerix.myapplication.R;
import com.minerix.myapplication.mvp.settings.SettingsView;
import com.xt.common.mvp.BaseActivity;

public class SettingsActivity extends BaseActivity<PageView> {

    @Override
    public PageView createPresenter() {
        return new SettingsView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

}
