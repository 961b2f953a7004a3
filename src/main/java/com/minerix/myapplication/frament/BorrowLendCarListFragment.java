/*
 * Connects the borrow/lend list screen to its layout: createPresenter returns a
 * BorrowLendCarListView, held as the DeviceListView type the base fragment is parameterised with,
 * and getContentLayoutId names fragment_borrow_lend_car_list.
 */
package com.minerix.myapplication.frament;

import app.devicelist.DeviceListView;

import com.minerix.myapplication.R;
import com.minerix.myapplication.mvp.borrowlendcarlist.BorrowLendCarListView;
import com.xt.common.mvp.BaseFragment;

public class BorrowLendCarListFragment extends BaseFragment<DeviceListView> {

    @Override
    public DeviceListView createPresenter() {
        return new BorrowLendCarListView();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_borrow_lend_car_list;
    }

}
