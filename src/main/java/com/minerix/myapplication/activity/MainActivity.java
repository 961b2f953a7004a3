/*
 * Main car control screen, built from activity_main with a MainView presenter. Activity results
 * and resume events reach the base class through the overrides.
 */
package com.minerix.myapplication.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import app.carcontrol.base.CarControlViewBase;

import com.minerix.myapplication.R;
import com.minerix.myapplication.mvp.main.MainView;
import com.xt.common.mvp.BaseActivity;

/**
 * Hosts the main control page; activity results reach MainView and its presenter through the base.
 */
public class MainActivity extends BaseActivity<CarControlViewBase> {
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public CarControlViewBase createPresenter() {
        return new MainView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Takes an Activity, so no FLAG_ACTIVITY_NEW_TASK is needed; the intent sets no extras and no
     * flags, so screens already on the back stack remain.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
