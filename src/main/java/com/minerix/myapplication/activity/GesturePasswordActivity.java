/*
 * Gesture password screen that shows activity_gesture_password with a GesturePasswordView
 * presenter.
 */
package com.minerix.myapplication.activity;

import android.content.Context;
import android.content.Intent;

import app.control.track.TrackView;

import com.minerix.myapplication.R;
import com.minerix.myapplication.mvp.gesturepassword.GesturePasswordView;
import com.xt.common.mvp.BaseActivity;

public class GesturePasswordActivity extends BaseActivity<TrackView> {
    /**
     * Sets no extras or flags, so this screen receives nothing from its caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GesturePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public TrackView createPresenter() {
        return new GesturePasswordView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture_password;
    }
}
