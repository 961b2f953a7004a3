/*
 * User registration screen with a UserRegisterView presenter, opened with a string saying where
 * the user came from.
 */
package com.minerix.myapplication.activity;

import android.content.Context;
import android.content.Intent;

import app.feature.config.ConfigView;

import com.minerix.myapplication.R;
import com.minerix.myapplication.mvp.userregister.UserRegisterView;
import com.xt.common.mvp.BaseActivity;

public class UserRegisterActivity extends BaseActivity<ConfigView> {

    @Override
    public ConfigView createPresenter() {
        return new UserRegisterView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_register;
    }

    /**
     * from is stored under the key "from"; a null value is stored as a null extra.
     */
    public static void start(Context context, String from) {
        Intent intent = new Intent(context, UserRegisterActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

}
