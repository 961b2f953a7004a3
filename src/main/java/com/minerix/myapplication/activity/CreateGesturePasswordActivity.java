/*
 * Screen for creating a gesture password, with a CreateGesturePasswordView presenter; start
 * carries a forget-gesture flag over from the calling screen.
 */
package com.minerix.myapplication.activity;

import android.app.Activity;
import android.content.Intent;

import app.control.alarm.AlarmView;

import com.minerix.myapplication.R;
import com.minerix.myapplication.mvp.creategesturepassword.CreateGesturePasswordView;
import com.minerix.myapplication.mvp.gesturepassword.GesturePasswordView;
import com.xt.common.mvp.BaseActivity;

public class CreateGesturePasswordActivity extends BaseActivity<AlarmView> {
    /**
     * Copies the value GesturePasswordView.hasForgetGestureExtra reports for the caller into the
     * new intent, under the name GesturePasswordView provides, so both screens use one extra key.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CreateGesturePasswordActivity.class);
        intent.putExtra(GesturePasswordView.getForgetGestureExtraName(), GesturePasswordView.hasForgetGestureExtra(activity));
        activity.startActivity(intent);
    }

    @Override
    public AlarmView createPresenter() {
        return new CreateGesturePasswordView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_gesture_password;
    }
}
