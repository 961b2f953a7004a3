/*
 * License text screen with a LicenseView presenter and a white background, opened through start.
 */
package com.minerix.myapplication.activity;

import android.content.Context;
import android.content.Intent;

import app.control.sound.base.SoundBaseView;

import com.minerix.myapplication.R;
import com.minerix.myapplication.mvp.license.LicenseView;
import com.xt.common.mvp.BaseActivity;

public class LicenseActivity extends BaseActivity<SoundBaseView> {
    @Override
    public SoundBaseView createPresenter() {
        return new LicenseView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_license;
    }

    /**
     * Returns a colour resource id, not an ARGB colour value.
     */
    @Override
    public int getBackgroundColor() {
        return R.color.colorWhiteFFFFFF;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LicenseActivity.class);
        context.startActivity(intent);
    }
}
