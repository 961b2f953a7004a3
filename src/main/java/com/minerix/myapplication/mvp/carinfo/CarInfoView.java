/*
 * Shows one car's details as label-value rows and turns taps on those rows into rename,
 * set-default, bind and lend actions, plus an unbind link for shared authorizations. setupViews
 * builds the list adapter over presenter.getInfoRows(), the edit dialog and its save listener. The
 * callbacks dismissDialogs, onOperationSuccess and refreshRows post their UI work to the main
 * thread and act only while the view is active. The confirmation dialogs are built on first use
 * and reused, and confirming one calls the matching presenter action.
 */
package com.minerix.myapplication.mvp.carinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.devicecontrol.AppHelper;
import app.deviceinfo.DeviceInfoPresenter;
import app.control.device.DeviceControlPresenter;
import app.control.device.DeviceControlView;
import app.widget.ItemViewHolder;
import app.util.RecyclerViewUtils;
import app.util.TaskRunner;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.myapplication.R;
import com.minerix.myapplication.activity.BindCarActivity;
import com.minerix.myapplication.activity.SearchLenderActivity;
import com.minerix.myapplication.dialog.EditCarInfoDialog;
import com.minerix.myapplication.dialog.My2ButtonDialog;
import com.minerix.myapplication.view.RecyclerVItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CarInfoView extends DeviceControlView {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.textViewUnbound)
    public TextView mTextViewUnbound;

    /**
     * Each row is a String pair with the localized label at index 0 and the value at index 1. The
     * label alone decides the row's click action.
     */
    public CommonAdapter<String[]> adapter;
    public EditCarInfoDialog editCarInfoDialog;
    public My2ButtonDialog defaultCarDialog;
    public My2ButtonDialog unboundDialog;
    /**
     * Save action for the edit dialog, attached again each time the dialog is shown.
     */
    public View.OnClickListener saveClickListener;

    @OnClick(R.id.textViewUnbound)
    public void unBound() {
        // A tap on the unbind link does nothing unless the device has a shared authorization.
        if (AppHelper.DeviceInfo.isSharedAuthorization(presenter.getDevice())) {
            // Built on the first qualifying tap and reused afterward. Confirming it calls
            // presenter.unbind().
            if (unboundDialog == null)
                unboundDialog = My2ButtonDialog.create(activity, R.string.string_tips, R.string.string_when_unbound_the_device_cannot_be_used, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.unbind();
                    }
                });
            unboundDialog.show();
        }
    }

    @Override
    public void setupViews() {
        ItemViewHolder.setTitle(activity, R.string.string_car_info);

        // Thin gray dividers with the first edge divider off and the last one on.
        RecyclerVItemDecoration itemDecoration = RecyclerViewUtils.addDivider(mRecyclerView, LinearLayout.VERTICAL, 0.5f, R.color.colorGray333333);
        itemDecoration.setShowFirstVertical(false);
        itemDecoration.setShowLastVertical(true);

        adapter = new CommonAdapter<String[]>(activity, R.layout.item_layout_vehicle_info, presenter.getInfoRows()) {
            @Override
            public void convert(ViewHolder holder, String[] item, int position) {
                holder.setText(R.id.itemTextView1, item[0]);
                holder.setText(R.id.itemTextView2, item[1]);
                // The car name row hides the more arrow but keeps its space, since it uses
                // INVISIBLE rather than GONE. Tapping that row still opens the rename dialog.
                if (TextUtils.equals(item[0], StringUtils.getString(R.string.string_car_name)))
                    holder.getView(R.id.itemImageViewMore).setVisibility(View.INVISIBLE);
                else
                    holder.getView(R.id.itemImageViewMore).setVisibility(View.VISIBLE);
            }
        };

        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Dispatch compares the tapped row's label with localized strings, and a row whose
                // label matches none does nothing. For example, a label equal to the device number
                // string reaches openBindCar, which acts only when the number is empty.
                if (TextUtils.equals(presenter.getInfoRows().get(position)[0], StringUtils.getString(R.string.string_car_name))) {
                    showEditCarInfo();
                } else if (TextUtils.equals(presenter.getInfoRows().get(position)[0], StringUtils.getString(R.string.string_default_car))) {
                    setAsDefaultCar();
                } else if (TextUtils.equals(presenter.getInfoRows().get(position)[0], StringUtils.getString(R.string.string_device_number))) {
                    openBindCar();
                } else if (TextUtils.equals(presenter.getInfoRows().get(position)[0], StringUtils.getString(R.string.string_vehicle_lend))) {
                    // The lend row passes the current device to the lender search screen.
                    SearchLenderActivity.start(activity, presenter.getDevice());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Built in setupViews because dismissDialogs and showEditCarInfo read it with no null check;
        // they must not run before setupViews.
        editCarInfoDialog = new EditCarInfoDialog(activity);

        saveClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name shows a toast and leaves the dialog open. Otherwise the name goes
                // to presenter.setDeviceName().
                String carName = editCarInfoDialog.getDeviceName();
                if (TextUtils.isEmpty(carName))
                    ToastUtils.showShort(R.string.string_please_input_car_name);
                else
                    presenter.setDeviceName(carName);
            }
        };
    }

    @Override
    public void dismissDialogs() {
        // Closes whichever dialogs are open; the two lazily built ones are null-checked.
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isActive()) {
                    if (editCarInfoDialog.isShowing())
                        editCarInfoDialog.dismiss();
                    if (defaultCarDialog != null && defaultCarDialog.isShowing())
                        defaultCarDialog.dismiss();
                    if (unboundDialog != null && unboundDialog.isShowing())
                        unboundDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onOperationSuccess() {
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A successful rename, default change, unbind or lend closes the screen.
                if (isActive())
                    activity.finish();
            }
        });
    }

    @Override
    public void refreshRows() {
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isActive()) {
                    // Redraws every row from the presenter's list, then recomputes whether the
                    // unbind link is visible.
                    adapter.notifyDataSetChanged();
                    // The unbind link shows only for a shared authorization that has a non-empty
                    // device number.
                    boolean visible = AppHelper.DeviceInfo.isSharedAuthorization(presenter.getDevice()) && !TextUtils.isEmpty(presenter.getDeviceSn());
                    mTextViewUnbound.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public void setAsDefaultCar() {
        // When isAvailable is true the car is treated as already the default and only a toast is
        // shown. Otherwise a confirmation dialog asks before calling presenter.setAsDefault().
        if (presenter.isAvailable()) {
            ToastUtils.showShort(R.string.string_this_car_is_your_default_car);
        } else {
            if (defaultCarDialog == null)
                defaultCarDialog = My2ButtonDialog.create(activity, R.string.string_tips, R.string.string_are_you_sure_you_want_to_set_the_car_as_the_default, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.setAsDefault();
                    }
                });
            defaultCarDialog.show();
        }
    }

    public void openBindCar() {
        // The bind screen opens only when the device number is empty.
        if (TextUtils.isEmpty(presenter.getDeviceSn()))
            BindCarActivity.start(activity);
    }

    public void showEditCarInfo() {
        // The save listener and the current name are set after show(), so each opening starts from
        // the stored device name and drops any unsaved edit.
        editCarInfoDialog.show();
        editCarInfoDialog.setRightClickListener(saveClickListener);
        editCarInfoDialog.getDeviceNameEditText().setText(AppHelper.DeviceInfo.getDeviceName(presenter.getDevice()));
    }

    @Override
    public DeviceControlPresenter createPresenter() {
        // A DeviceInfoPresenter supplies the rows and the device that this screen reads and
        // changes.
        return new DeviceInfoPresenter();
    }
}
