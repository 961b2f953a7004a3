/*
 * Shows the presenter's controlled devices as cards in a list, in either borrow or lend mode, and
 * opens the lend screen for a tapped card. setupViews builds the spacing, the adapter over
 * presenter.getControlDevices() and the click handler. onDevicesLoaded later refreshes that
 * adapter on the main thread, so it needs setupViews to have run first. Each card's counterpart
 * label, contact value and state text depend on presenter.isBorrowMode() and on whether the
 * device's authorization has expired.
 */
package com.minerix.myapplication.mvp.borrowlendcarlist;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.devicecontrol.AppHelper;
import app.devicelist.DeviceListPresenter;
import app.devicelist.DeviceListPresenterBase;
import app.devicelist.DeviceListView;
import app.util.RecyclerViewUtils;
import app.util.TaskRunner;

import com.blankj.utilcode.util.StringUtils;
import com.minerix.myapplication.R;
import com.minerix.myapplication.activity.CarLendActivity;
import com.minerix.myapplication.bean.ControlDevBean;
import com.minerix.myapplication.view.RecyclerVItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class BorrowLendCarListView extends DeviceListView {

    /**
     * Assigned by BorrowLendCarListView_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Created in setupViews and null until then.
     */
    public CommonAdapter<ControlDevBean> adapter;

    @Override
    public void onDevicesLoaded() {
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The runnable is posted and may run after the screen is gone, so the adapter is
                // refreshed only while the view is still active.
                if (isActive())
                    adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setupViews() {
        fragment.hideLoading();

        // Transparent dividers act as plain spacing of 11 between cards, with the first and last
        // edge dividers turned off.
        RecyclerVItemDecoration itemDecoration = RecyclerViewUtils.addDivider(mRecyclerView, LinearLayout.VERTICAL, 11, android.R.color.transparent);
        itemDecoration.setShowFirstVertical(false);
        itemDecoration.setShowLastVertical(false);

        adapter = new CommonAdapter<ControlDevBean>(fragment.getContext(), R.layout.item_layout_lend, presenter.getControlDevices()) {
            @Override
            public void convert(ViewHolder holder, ControlDevBean devBean, int position) {
                // This result can be null; then no state text or color is set and the state view
                // shows an empty string.
                Boolean alreadyOverTime = AppHelper.DeviceInfo.isAuthorizationExpired(devBean);
                String title = "";
                String value = "";
                // Borrow mode names the lender and any other mode names the borrower. Each falls
                // back from login id to email when the id is empty, so an empty login id with an
                // email set shows the email.
                if (presenter.isBorrowMode()) {
                    title = StringUtils.getString(R.string.string_lender);
                    value = AppHelper.DeviceInfo.getLoginId(devBean);
                    if (TextUtils.isEmpty(value))
                        value = AppHelper.DeviceInfo.getAuiEmail(devBean);
                } else {
                    title = StringUtils.getString(R.string.string_borrower);
                    value = AppHelper.DeviceInfo.getLendLoginId(devBean);
                    if (TextUtils.isEmpty(value))
                        value = AppHelper.DeviceInfo.getLendAuiEmail(devBean);
                }
                String state = "";
                if (alreadyOverTime != null) {
                    if (alreadyOverTime) {
                        state = StringUtils.getString(R.string.string_expired);
                        holder.setTextColorRes(R.id.textViewCurrentState, R.color.colorRedFF3333);
                    } else {
                        if (presenter.isBorrowMode()) {
                            state = StringUtils.getString(R.string.string_borrowing);
                        } else {
                            state = StringUtils.getString(R.string.string_lending);
                        }
                        holder.setTextColorRes(R.id.textViewCurrentState, R.color.colorGreen00CC00);
                    }
                }
                // The three rows show the device serial, the counterpart and the authorization end
                // time exactly as the bean returns it, each after its localized label.
                holder.setText(R.id.textView1, fragment.getString(R.string.string_device_number) + ": " + AppHelper.DeviceInfo.getDeviceSn(devBean));
                holder.setText(R.id.textView2, title + ": " + value);
                holder.setText(R.id.textView3, fragment.getString(R.string.string_expiration_time) + ": " + devBean.getIbdr_authorization_end_time());
                holder.setText(R.id.textViewCurrentState, state);
                TextView textView1 = holder.getView(R.id.textView1);
                TextView textView2 = holder.getView(R.id.textView2);
                TextView textView3 = holder.getView(R.id.textView3);
                View viewGuide = holder.getView(R.id.viewGuideH);
                // The guide view is resized on every bind to about 93.3% of the parent width with
                // a 336:121 aspect, so a 360-wide parent gives a 336 by 121 guide.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewGuide.getLayoutParams();
                layoutParams.matchConstraintPercentWidth = 0.93333334f;
                layoutParams.dimensionRatio = "336:121";
                viewGuide.setLayoutParams(layoutParams);
                // setTextSize(float) takes sp, so all three rows use 15sp.
                textView1.setTextSize(15);
                textView2.setTextSize(15);
                textView3.setTextSize(15);
            }
        };

        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String title = "";
                // Lend mode gives the next screen the lend title, and any other mode gives it the
                // borrow title.
                if (presenter.isLendMode()) {
                    title = StringUtils.getString(R.string.string_lend);
                } else {
                    title = StringUtils.getString(R.string.string_borrow);
                }
                // The tapped position indexes the presenter's list directly, so the rows shown
                // must stay in the same order as that list. The screen is started for a result
                // from the fragment.
                CarLendActivity.startForResultFromFragment(fragment, title, presenter.getControlDevices().get(position), null);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

    }

    @Override
    public DeviceListPresenterBase createPresenter() {
        // Supplies the presenter whose device list and mode flags drive this view.
        return new DeviceListPresenter();
    }
}
