/*
 * Launch screen that shows activity_welcome full screen, with a new LaunchView supplied as its
 * BleDeviceController presenter.
 */
package com.minerix.myapplication.activity;

import android.os.Bundle;

import app.feature.launch.LaunchView;
import app.ble.base2.BleDeviceController;

import com.minerix.myapplication.R;
import com.xt.common.mvp.BaseActivity;

public class WelcomeActivity extends BaseActivity<BleDeviceController> {
    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // Full screen is requested in the pre-create hook, after the base class has done its own
        // pre-create work.
        super.onPreCreate(savedInstanceState);
        setFullScreen();
    }

    @Override
    public BleDeviceController createPresenter() {
        return new LaunchView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }
}
