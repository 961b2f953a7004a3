/*
 * Shake screen that shows activity_shake with a new ShakeOpeningView as its ShakeBaseView
 * presenter.
 */
package com.minerix.myapplication.activity;

import app.feature.shake.base.ShakeBaseView;
import app.feature.shake.ShakeOpeningView;

import com.minerix.myapplication.R;
import com.xt.common.mvp.BaseActivity;

public class ShakeActivity extends BaseActivity<ShakeBaseView> {
    @Override
    public ShakeBaseView createPresenter() {
        return new ShakeOpeningView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shake;
    }
}
