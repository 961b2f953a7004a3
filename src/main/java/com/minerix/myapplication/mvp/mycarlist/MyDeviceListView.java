/*
 * Lists the user's control devices and opens a detail screen for the tapped one. initView builds
 * an adapter over presenter.getControlDevices(). Each row shows a type label, the name and the
 * serial from DeviceInfo helpers, plus a marker on the default device. refresh posts a rebind to
 * the main thread, skipped once the view is detached. openCarInfo indexes the same presenter list
 * by adapter position, so that list and the displayed rows must keep the same order.
 */
package com.minerix.myapplication.mvp.mycarlist;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.util.LanguageUtils;
import app.util.RecyclerViewUtils;
import app.util.TaskRunner;
import app.devicecontrol.AppHelper.DeviceInfo;
import app.device.control.ControlPresenter;
import app.device.control.ControlPresenterImpl;
import app.device.control.ControlView;

import com.minerix.myapplication.R;
import com.minerix.myapplication.activity.CarInfoActivity;
import com.minerix.myapplication.bean.ControlDevBean;
import com.minerix.myapplication.view.RecyclerVItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 设备列表。
 */
public class MyDeviceListView extends ControlView {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Created in initView; refresh uses it without a null check, so initView must run first.
     */
    public CommonAdapter<ControlDevBean> adapter;

    @SuppressWarnings("ConstantConditions")
    @Override
    public void initView() {
        fragment.hideLoading();
        // Transparent 11-unit dividers act as spacing between cards; hiding the first and last
        // keeps the gaps only between rows.
        RecyclerVItemDecoration decoration = RecyclerViewUtils.addDivider(mRecyclerView,
                LinearLayoutManager.VERTICAL, 11, android.R.color.transparent);
        decoration.setShowFirstVertical(false);
        decoration.setShowLastVertical(false);
        adapter = new CommonAdapter<ControlDevBean>(
                fragment.getContext(), R.layout.item_layout_my_device, presenter.getControlDevices()) {

            @Override
            public void convert(ViewHolder holder, final ControlDevBean deviceInfoBean, int position) {
                // Starts as the type label plus ":", then gets the my or borrow text appended
                // below.
                String myTypeString = fragment.getString(R.string.string_type) + ":";
                LanguageUtils.isChineseChina(fragment.getContext());
                // Devices passing isSharedAuthorization get the string_my text in opaque
                // 0xFF8C90FE; all others get string_borrow in opaque 0xFF07B0CB.
                if (DeviceInfo.isSharedAuthorization(deviceInfoBean)) {
                    myTypeString += fragment.getString(R.string.string_my);
                    holder.setTextColor(R.id.textViewMy, 0xFF8C90FE);
                } else {
                    myTypeString += fragment.getString(R.string.string_borrow);
                    holder.setTextColor(R.id.textViewMy, 0xFF07B0CB);
                }
                holder.setText(R.id.textViewMy, myTypeString);
                holder.setText(R.id.textView1, fragment.getString(R.string.string_car_name) + ": " +
                        DeviceInfo.getDeviceName(deviceInfoBean));

                holder.setText(R.id.textView2, fragment.getString(R.string.string_device_number) + ": " +
                        DeviceInfo.getDeviceSn(deviceInfoBean));
                // The current-state tag shows only on the row DeviceInfo reports as the default
                // device.
                holder.setVisible(R.id.textViewCurrentState, DeviceInfo.isDefaultDevice(deviceInfoBean));
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Passes the clicked row's adapter position straight through to openCarInfo.
                openCarInfo(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void refresh() {
        // RecyclerView updates must run on the main thread, so the rebind is posted there;
        // isAttached skips it once the view is gone.
        TaskRunner.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (isAttached()) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void openCarInfo(int position) {
        // The position must be valid in the presenter's current list, or get throws
        // IndexOutOfBoundsException.
        ControlDevBean deviceInfoBean = presenter.getControlDevices().get(position);
        CarInfoActivity.start(fragment.getContext(), deviceInfoBean);
    }

    @Override
    public ControlPresenter createPresenter() {
        // ControlPresenterImpl supplies the device list that the adapter and openCarInfo read.
        return new ControlPresenterImpl();
    }

}
