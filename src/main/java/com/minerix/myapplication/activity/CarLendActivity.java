/*
 * Car lending screen with a CarLendView presenter. It is opened for a result from either a
 * fragment or an activity, and both paths use request code 1 and one shared createIntent.
 */
package com.minerix.myapplication.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.control.timeset.TimeSetView;

import com.minerix.myapplication.R;
import com.minerix.myapplication.bean.ControlDevBean;
import com.minerix.myapplication.bean.UserInfoBean;
import com.minerix.myapplication.mvp.carlend.CarLendView;
import com.xt.common.mvp.BaseActivity;

public class CarLendActivity extends BaseActivity<TimeSetView> {
    @Override
    public TimeSetView createPresenter() {
        return new CarLendView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_lend;
    }

    /**
     * Call only while the fragment is attached, since getContext() is null otherwise; the result
     * is delivered to this fragment's onActivityResult.
     */
    public static void startForResultFromFragment(Fragment fragment, String stage, ControlDevBean controlDevBean, UserInfoBean userInfoBean) {
        fragment.startActivityForResult(createIntent(fragment.getContext(), stage, controlDevBean, userInfoBean), 1);
    }

    /**
     * Uses the same request code 1 as the fragment path, so the caller's onActivityResult must
     * match on 1.
     */
    public static void startForResultFromActivity(Activity activity, String stage, ControlDevBean controlDevBean, UserInfoBean userInfoBean) {
        activity.startActivityForResult(createIntent(activity, stage, controlDevBean, userInfoBean), 1);
    }

    /**
     * The stage string is stored under "fromPage", not "stage", and the beans under
     * "deviceInfoBean" and "userInfoBean"; the receiving side must read exactly these keys.
     */
    public static Intent createIntent(Context context, String stage, ControlDevBean controlDevBean, UserInfoBean userInfoBean) {
        Intent intent = new Intent(context, CarLendActivity.class);
        intent.putExtra("fromPage", stage);
        intent.putExtra("deviceInfoBean", controlDevBean);
        intent.putExtra("userInfoBean", userInfoBean);
        return intent;
    }
}
