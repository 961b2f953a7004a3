/*
 * Launch screen view that the presenter drives: it opens the chosen activity and owns one update
 * dialog, built lazily on the main thread. Each navigation and dialog method does nothing when
 * isActive is false. The dialog's buttons either dismiss it and continue launch or start a
 * download through the presenter, and the download's progress, success and failure come back to
 * showProgress, finishForInstall and dismissUpdateDialog.
 */
package app.feature.launch;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.ble.base2.BleDeviceCallback;
import app.ble.base2.BleDeviceController;
import app.devicecontrol.AppDataManager;
import app.util.TaskRunner;

import com.minerix.myapplication.dialog.NewUpdateDialog;

public class LaunchView extends BleDeviceController {
    /**
     * This stays null until showUpdateDialog creates it, so showProgress, finishForInstall and
     * dismissUpdateDialog rely on showUpdateDialog having run first.
     */
    public NewUpdateDialog updateDialog;

    @Override
    public BleDeviceCallback createPresenter() {
        return new LaunchPresenter();
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void navigateTo(Class activityClass) {
        // Starts the target activity with a plain intent, without finishing this one.
        if (isActive()) {
            activity.startActivity(new Intent(activity, activityClass));
        }
    }

    @Override
    public void showProgress(double progress, String progressText) {
        // Shows the dialog again if it was hidden, then sets the bar to progress times 100
        // truncated to an int (0.999 gives 99) and shows the text the presenter formatted.
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isActive()) {
                    if (!updateDialog.isShowing()) {
                        updateDialog.show();
                    }

                    updateDialog.progressView.setCurrent((int) (progress * 100));
                    updateDialog.textViewProgress.setText(progressText);
                }
            }
        });
    }

    @Override
    public void finishForInstall() {
        // Dismisses the dialog and then finishes this activity; the presenter starts the installer
        // right after this returns.
        if (isActive()) {
            updateDialog.dismiss();

            activity.finish();
        }
    }

    @Override
    public void dismissUpdateDialog() {
        // Called when the download fails; the presenter then calls continueLaunch itself.
        if (isActive()) {
            updateDialog.dismiss();
        }
    }

    @Override
    public void showUpdateDialog() {
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isActive()) {
                    // The dialog is built and shown on the first call and later calls just show
                    // it again, so the buttons are wired once.
                    if (updateDialog == null) {
                        updateDialog = new NewUpdateDialog(activity);
                        updateDialog.setCloseable(false);
                        // Showing it creates and binds its views, which are set up below.
                        updateDialog.show();
                        // Upgrade type "99" offers only the update button
                        if (TextUtils.equals(AppDataManager.getAppBaseInfo().getAppversion_upgrade_type(), "99")) {
                            updateDialog.group.setVisibility(View.GONE);
                            updateDialog.textViewUpdate.setVisibility(View.VISIBLE);
                            // Tapping update hides the button and shows the progress bar before
                            // the download starts.
                            updateDialog.textViewUpdate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updateDialog.textViewUpdate.setVisibility(View.GONE);
                                    updateDialog.progressView.setVisibility(View.VISIBLE);
                                    presenter.startDownload();
                                }
                            });
                        } else {
                            // Other upgrade types show the two-button group: the left button
                            // dismisses the dialog and continues launch, and the right one swaps
                            // the group for the progress bar and starts the download.
                            updateDialog.group.setVisibility(View.VISIBLE);
                            updateDialog.textViewUpdate.setVisibility(View.GONE);
                            updateDialog.textViewLeft.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updateDialog.dismiss();
                                    presenter.continueLaunch();
                                }
                            });

                            updateDialog.textViewRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updateDialog.group.setVisibility(View.GONE);
                                    updateDialog.progressView.setVisibility(View.VISIBLE);
                                    presenter.startDownload();
                                }
                            });
                        }
                    } else {
                        // Later calls reuse the dialog with its first wiring, and the upgrade type
                        // is not read again.
                        updateDialog.show();
                    }
                }
            }
        });
    }
}
