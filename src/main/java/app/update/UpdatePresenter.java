/*
 * Shows the app version and update state, and downloads and installs an update through AppUpdater.
 * init shows the version name and whether AppUpdater reports a newer version, and
 * notifyUpdateAvailable opens the update dialog only in that case. downloadUpdate passes three
 * listeners, each posting its result to the main thread: progress with formatted text, the
 * finished file, which is then installed, and errors. destroy cancels the download through
 * AppUpdater.
 */
package app.update;

import app.net.download.DownloadTask;
import app.update.base.UpdatePresenterBase;
import app.update.base.UpdateModelBase;
import app.util.TaskRunner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.minerix.carlock.R;

import java.io.File;

public class UpdatePresenter extends UpdatePresenterBase {
    @Override
    public void notifyUpdateAvailable() {
        if (hasNewVersion()) {
            view.showUpdateDialog();
        }
    }

    @Override
    public void downloadUpdate() {
        AppUpdater.download(new AppUpdater.ProgressListener() {
            @Override
            public void onProgress(DownloadTask task) {
                // Progress and its text are computed on the listener's thread; only the view
                // update is posted.
                final double progress = AppUpdater.getProgress(task);
                final String text = AppUpdater.formatProgress(progress);

                TaskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        view.updateDownloadProgress(progress, text);
                    }
                });
            }
        }, new AppUpdater.SuccessListener() {
            @Override
            public void onSuccess(final String location) {
                TaskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view is told first, then the file at the reported location is handed
                        // to AppUpdater.install.
                        view.onDownloadComplete();
                        AppUpdater.install(Utils.getApp(), new File(location));
                    }
                });
            }
        }, new AppUpdater.ErrorListener() {
            @Override
            public void onError(Throwable e) {
                TaskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showDownloadError();
                    }
                });
            }
        });
    }

    public final boolean hasNewVersion() {
        return AppUpdater.hasNewVersion();
    }

    @Override
    public void init() {
        final String versionLabel = Utils.getApp().getString(R.string.string_version_code);
        final String versionName = AppUtils.getAppVersionName();
        final String versionTitle = versionLabel + ": V" + versionName;

        view.showVersionText(versionTitle);
        // The same hasNewVersion check as notifyUpdateAvailable picks which status text the view
        // shows.
        int updateStatusText = hasNewVersion() ? R.string.string_new_version_found :
                R.string.string_already_latest_version;
        view.showStatusMessage(updateStatusText);
    }

    @Override
    public UpdateModelBase createModel() {
        return new UpdateModel();
    }

    @Override
    public void resume() {

    }


    @Override
    public void destroy() {
        AppUpdater.cancel();
    }
}
