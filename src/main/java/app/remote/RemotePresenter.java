package app.remote;

import app.mvp.BasePresenter;

/**
 * 遥控 Presenter
 */
public abstract class RemotePresenter extends BasePresenter<RemoteView, RemoteModel> {

    /**
     * Shows a message with a separate title line.
     */
    public abstract void showMessageDetail(String title, String msg);

    public abstract void showMessage(String msg);
}
