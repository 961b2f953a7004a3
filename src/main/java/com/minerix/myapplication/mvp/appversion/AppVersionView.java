/*
 * Shows the app version and runs the in-app update dialog. The version text gets a test suffix
 * outside the formal server environment, and tapping the update row calls
 * presenter.notifyUpdateAvailable. The other overrides fill in, advance or close the dialog. The
 * dialog lives in updateDialog, which only showUpdateDialog assigns, so the progress, error and
 * completion callbacks rely on it having run first. Each of those callbacks returns early once the
 * view is detached.
 */
package com.minerix.myapplication.mvp.appversion;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.devicecontrol.AppDataManager;
import app.devicecontrol.AppHelper;
import app.update.UpdatePresenter;
import app.update.base.UpdatePresenterBase;
import app.update.base.UpdateView;
import app.widget.ItemViewHolder;

import com.blankj.utilcode.util.StringUtils;
import com.minerix.myapplication.R;
import com.minerix.myapplication.dialog.NewUpdateDialog;

public class AppVersionView extends UpdateView {

    @BindView(R.id.textViewVersionCode)
    public TextView mTextViewVersionCode;
    @BindView(R.id.textViewHasUpdate)
    public TextView mTextViewHasUpdate;

    /**
     * Replaced on every showUpdateDialog call, and null before the first one.
     */
    public NewUpdateDialog updateDialog;

    @Override
    public void initView() {
        // Hands the version row, created from the activity with the app-version label, to the
        // server-environment switch helper.
        AppHelper.ServerEnvironment.bindEnvironmentSwitch(ItemViewHolder.create(activity, R.string.string_app_version));
    }

    @Override
    public UpdatePresenterBase createPresenter() {
        return new UpdatePresenter();
    }

    @Override
    public void showUpdateDialog() {
        updateDialog = new NewUpdateDialog(context);
        // Turns off the dialog's dismiss-on-click behaviour, so only the listeners below decide
        // when it closes.
        updateDialog.setDismissOnClick(false);
        // Shown first: the dialog's views are bound when it is created.
        updateDialog.show();

        // TextUtils.equals is null-tolerant, so a missing upgrade type simply fails the match and
        // falls into the two-button branch.
        if (TextUtils.equals(AppDataManager.getAppBaseInfo().getAppversion_upgrade_type(), "99")) {
            // 强制升级
            updateDialog.group.setVisibility(View.GONE);
            // Only the single update button is offered here, so this dialog shows no control that
            // closes it.
            updateDialog.textViewUpdate.setVisibility(View.VISIBLE);
            updateDialog.textViewUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hiding the button before starting the download keeps a second tap from
                    // starting it again.
                    updateDialog.textViewUpdate.setVisibility(View.GONE);
                    updateDialog.progressView.setVisibility(View.VISIBLE);
                    presenter.downloadUpdate();
                }
            });
        } else {
            updateDialog.group.setVisibility(View.VISIBLE);
            updateDialog.textViewUpdate.setVisibility(View.GONE);
            // The left button only closes the dialog, while the right one swaps the choices for
            // the progress view and downloads in place.
            updateDialog.textViewLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();
                }
            });
            updateDialog.textViewRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.group.setVisibility(View.GONE);
                    updateDialog.progressView.setVisibility(View.VISIBLE);
                    presenter.downloadUpdate();
                }
            });
        }
    }

    @Override
    public void updateDownloadProgress(final double progress, final String progressText) {
        // Runs at once: the presenter already posts progress to the main thread, and posting it
        // again would let a late update show the dialog after it was closed.
        new Runnable() {
            @Override
            public void run() {
                if (!isAttached()) {
                    return;
                }

                // If the user closed the dialog, it is shown again as soon as more progress
                // arrives.
                if (!updateDialog.isShowing()) {
                    updateDialog.show();
                }
                // Scales progress by 100 and truncates it, so 0.425 becomes 42.5 and then 42.
                updateDialog.progressView.setCurrent((int) (progress * 100));
                updateDialog.textViewProgress.setText(progressText);
            }
        }.run();
    }

    @Override
    public void showVersionText(String version) {
        String versionText = version;
        // Outside the formal environment, "1.2.0" is shown as "1.2.0-" followed by the test label.
        if (!AppHelper.ServerEnvironment.isFormalEnvironment()) {
            versionText += "-" + StringUtils.getString(R.string.string_test);
        }
        mTextViewVersionCode.setText(versionText);
    }

    @Override
    public void showStatusMessage(int message) {
        // The message is a string resource id, which TextView.setText(int) resolves.
        mTextViewHasUpdate.setText(message);
    }

    @Override
    public void showDownloadError() {
        if (!isAttached()) {
            return;
        }
        // Failure and completion close the dialog in the same way; only the attached check differs
        // from a plain dismiss.
        updateDialog.dismiss();
    }

    @Override
    public void onDownloadComplete() {
        if (!isAttached()) {
            return;
        }
        updateDialog.dismiss();
    }

    @OnClick(R.id.viewUpdateItem)
    public void onClick() {
        presenter.notifyUpdateAvailable();
    }
}
