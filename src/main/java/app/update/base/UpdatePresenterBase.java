/*
 * Presenter contract for the update screen: prompting when an update exists and downloading it.
 */
package app.update.base;

import app.mvp.BasePresenter;

public abstract class  UpdatePresenterBase extends BasePresenter<UpdateView, UpdateModelBase> {

    public abstract void notifyUpdateAvailable();

    public abstract void downloadUpdate();
}
