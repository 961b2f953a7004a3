/*
 * Language selection screen that shows activity_multi_language with a new MultiLanguageView as its
 * DeviceView presenter.
 */
package com.minerix.myapplication.activity;

import app.device.base.DeviceView;

import com.minerix.myapplication.R;
import com.minerix.myapplication.mvp.multilanguage.MultiLanguageView;
import com.xt.common.mvp.BaseActivity;

public class MultiLanguageActivity extends BaseActivity<DeviceView> {
    @Override
    public DeviceView createPresenter() {
        return new MultiLanguageView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_multi_language;
    }
}
