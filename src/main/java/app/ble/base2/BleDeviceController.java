package app.ble.base2;

import app.mvp.BaseView;

/**
 * View side of the launch screen; the implementation shows the update dialog with its download
 * progress and closes it.
 */
public abstract class BleDeviceController extends BaseView<BleDeviceCallback> {
    /**
     * Shows the download progress (a fraction) and its text in the update dialog.
     */
    abstract public void showProgress(double progress, String progressText);

    /**
     * 打开新页面
     *
     * @param toClazz 目标
     */
    abstract public void navigateTo(Class toClazz);

    /**
     * Closes the update dialog and finishes the activity so the installer takes over.
     */
    abstract public void finishForInstall();

    /**
     * Dismisses the update dialog.
     */
    abstract public void dismissUpdateDialog();

    /**
     * Shows the update dialog, building it on the first call.
     */
    abstract public void showUpdateDialog();
}
