/*
 * Pairs the fragment_my_device_list layout with a MyDeviceListView, which createPresenter returns
 * as the ControlView type the base fragment is parameterised with; the class keeps no state of its
 * own.
 */
package com.minerix.myapplication.frament;

import app.device.control.ControlView;

import com.minerix.myapplication.R;
import com.minerix.myapplication.mvp.mycarlist.MyDeviceListView;
import com.xt.common.mvp.BaseFragment;

public class MyDeviceListFragment extends BaseFragment<ControlView> {
    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_my_device_list;
    }

    @Override
    public ControlView createPresenter() {
        return new MyDeviceListView();
    }
}
