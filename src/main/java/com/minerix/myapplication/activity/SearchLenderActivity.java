/*
 * Screen for searching for a lender, with a SearchLenderView presenter, opened with the chosen
 * device bean.
 */
package com.minerix.myapplication.activity;

import android.content.Context;
import android.content.Intent;

import app.user.info.UserInfoView;

import com.minerix.myapplication.R;
import com.minerix.myapplication.bean.ControlDevBean;
import com.minerix.myapplication.mvp.searchlender.SearchLenderView;
import com.xt.common.mvp.BaseActivity;

public class SearchLenderActivity extends BaseActivity<UserInfoView> {

    @Override
    public UserInfoView createPresenter() {
        return new SearchLenderView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_lender;
    }

    /**
     * The bean travels under "deviceInfoBean", which the screen must read under that exact key.
     */
    public static void start(Context context, ControlDevBean controlDevBean) {
        Intent intent = new Intent(context, SearchLenderActivity.class);
        intent.putExtra("deviceInfoBean", controlDevBean);
        context.startActivity(intent);
    }
}
