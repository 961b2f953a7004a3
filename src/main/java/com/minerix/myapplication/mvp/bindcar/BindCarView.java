/*
 * Runs the bind-car screen. initView fills a list from presenter.listDevices(), marks each row
 * bound or not through presenter.isDeviceAuthorized(position), and starts binding when an unbound
 * row is tapped. It then shows a one-button dialog whose OK button reveals the loading spinner.
 * The presenter's callbacks are moved to the main thread with TaskRunner and do nothing once the
 * view is detached. They refresh the list, show the success dialog, or close both dialogs.
 */
package com.minerix.myapplication.mvp.bindcar;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.ui.dialog.BindSuccessDialog;
import app.ble.BlePresenter;
import app.ble.base.BlePresenterBase;
import app.ble.base.BleView;
import app.widget.ItemViewHolder;
import app.util.RecyclerViewUtils;
import app.util.TaskRunner;

import com.blankj.utilcode.util.Utils;
import com.minerix.myapplication.R;
import com.minerix.myapplication.dialog.BindingDialog;
import com.minerix.myapplication.dialog.My1ButtonDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class BindCarView extends BleView {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.imageViewLoading)
    public ProgressBar mImageViewLoading;
    /**
     * Shown when an unbound device is tapped; onNoResponse closes it.
     */
    public BindingDialog bindingDialog;
    /**
     * A BindSuccessDialog, shown by onAuthenticated and closed by onNoResponse.
     */
    public BindSuccessDialog loadingDialog;
    public CommonAdapter<String> adapter;

    @Override
    public BlePresenterBase createPresenter() {
        return new BlePresenter();
    }

    @Override
    public void initView() {
        ItemViewHolder.setTitle(activity, R.string.string_bind_car);

        bindingDialog = new BindingDialog(context);
        loadingDialog = new BindSuccessDialog(context);

        // The spinner starts hidden and appears only after the intro dialog's OK button is
        // pressed.
        mImageViewLoading.setVisibility(View.GONE);
        RecyclerViewUtils.addDivider(mRecyclerView, LinearLayout.VERTICAL, .5f, R.color.colorGray333333);

        // The adapter holds the list that listDevices returns, and row positions index both that
        // list and isDeviceAuthorized.
        adapter = new CommonAdapter<String>(context, R.layout.item_layout_bind_car, presenter.listDevices()) {
            @Override
            public void convert(ViewHolder holder, String deviceName, final int position) {
                holder.setText(R.id.textView1, Utils.getApp().getString(R.string.string_device) + deviceName);
                final boolean isAuthorized = presenter.isDeviceAuthorized(position);

                // Bound rows use colorBlue3366FF and unbound rows use colorWhiteCCCCCC, with both
                // text views sharing that colour.
                holder.setText(R.id.textView2, Utils.getApp().getString(isAuthorized ? R.string.string_bound : R.string.string_not_bound));
                final int color = isAuthorized ? R.color.colorBlue3366FF : R.color.colorWhiteCCCCCC;
                holder.setTextColorRes(R.id.textView1, color);
                holder.setTextColorRes(R.id.textView2, color);
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps on a bound row are ignored, so selectDevice is reached only for unbound
                // devices.
                if (presenter.isDeviceAuthorized(position)) {
                    return;
                }
                // The binding dialog goes up before selectDevice, so it is already visible when
                // main-thread callbacks such as onNoResponse run.
                bindingDialog.show();
                presenter.selectDevice(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });

        presenter.listDevices();

        final My1ButtonDialog dialog = new My1ButtonDialog(context);
        dialog.show();
        dialog.getOkView().setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // OK only closes the dialog and shows the spinner.
                setLoadingVisible(true);
            }
        });
    }

    public final void setLoadingVisible(boolean show) {
        // After detach it returns without touching the spinner, whose binding may already be
        // cleared.
        if (!isAttached()) {
            return;
        }

        if (show) {
            mImageViewLoading.setVisibility(View.VISIBLE);
        } else {
            mImageViewLoading.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDeviceFound() {
        // Posted to the main thread so the adapter is refreshed there. The attached check runs
        // when the task executes, since the view may be gone by then.
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isAttached()) {
                    return;
                }
                // 刷新UI列表
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onAuthenticated() {
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isAttached()) {
                    return;
                }

                loadingDialog.show();
            }
        });
    }

    @Override
    public void onNoResponse() {
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isAttached()) {
                    return;
                }

                // Each dialog is closed only if it is showing, so this works at whatever stage
                // binding reached.
                if (bindingDialog.isShowing()) {
                    bindingDialog.dismiss();
                }

                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
