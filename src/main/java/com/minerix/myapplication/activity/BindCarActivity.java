/*
 * Car binding screen, built from activity_bind_car, with a new BindCarView supplied as the BleView
 * presenter.
 */
package com.minerix.myapplication.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import app.ble.base.BleView;

import com.minerix.myapplication.R;
import com.minerix.myapplication.mvp.bindcar.BindCarView;
import com.xt.common.mvp.BaseActivity;

/**
 * Hosts the bind page; activity results reach BindCarView and its presenter through the base.
 */
public class BindCarActivity extends BaseActivity<BleView> {
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public BleView createPresenter() {
        return new BindCarView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_car;
    }

    /**
     * Sets no extras and no intent flags, so pass an Activity context: Android rejects starting an
     * activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindCarActivity.class);
        context.startActivity(intent);
    }
}
