/*
 * View callbacks for the update screen: version and status text, download progress, completion,
 * failure and the update dialog.
 */
package app.update.base;

import app.mvp.BaseView;

public abstract class  UpdateView extends BaseView<UpdatePresenterBase> {

    /**
     * progress is the value from AppUpdater.getProgress and text is that value as formatted by
     * AppUpdater.formatProgress.
     */
    public abstract void updateDownloadProgress(double progress, String text);

    public abstract void showStatusMessage(final int messageRes);

    public abstract void showVersionText(final String versionTitle);

    public abstract void showDownloadError();

    public abstract void onDownloadComplete();

    public abstract void showUpdateDialog();

}
