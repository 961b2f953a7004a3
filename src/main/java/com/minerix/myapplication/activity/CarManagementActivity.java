/*
 * Car management screen that shows activity_car_management and supplies a new CarManagementView as
 * its ReminderBaseView presenter.
 */
package com.minerix.myapplication.activity;

import app.control.reminder.base.ReminderBaseView;

import com.minerix.myapplication.R;
import com.minerix.myapplication.mvp.carmanagement.CarManagementView;
import com.xt.common.mvp.BaseActivity;

public class CarManagementActivity extends BaseActivity<ReminderBaseView> {
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public ReminderBaseView createPresenter() {
        return new CarManagementView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_management;
    }
}
