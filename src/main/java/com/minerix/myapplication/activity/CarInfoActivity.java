/*
 * Car information screen that shows activity_car_info with a CarInfoView presenter, opened through
 * start with the chosen device bean.
 */
package com.minerix.myapplication.activity;

import android.content.Context;
import android.content.Intent;

import app.control.device.DeviceControlView;

import com.minerix.myapplication.R;
import com.minerix.myapplication.bean.ControlDevBean;
import com.minerix.myapplication.mvp.carinfo.CarInfoView;
import com.xt.common.mvp.BaseActivity;

public class CarInfoActivity extends BaseActivity<DeviceControlView> {

    @Override
    public DeviceControlView createPresenter() {
        return new CarInfoView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_info;
    }

    /**
     * The bean goes under the key "deviceInfoBean", the same key CarLendActivity and
     * SearchLenderActivity use. ControlDevBean must be Parcelable or Serializable for this
     * putExtra call to compile.
     */
    public static void start(Context context, ControlDevBean controlDevBean) {
        Intent intent = new Intent(context, CarInfoActivity.class);
        intent.putExtra("deviceInfoBean", controlDevBean);
        context.startActivity(intent);
    }

}
