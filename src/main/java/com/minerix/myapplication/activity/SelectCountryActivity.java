/*
 * Country picker screen with a CountryPickerView presenter; its layout is layout_select_country,
 * not an activity_ layout.
 */
package com.minerix.myapplication.activity;

import app.country.picker.CountryPickerView;
import app.country.picker.CountryView;

import com.minerix.myapplication.R;
import com.xt.common.mvp.BaseActivity;

public class SelectCountryActivity extends BaseActivity<CountryView> {
    @Override
    public CountryView createPresenter() {
        return new CountryPickerView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_select_country;
    }
}
