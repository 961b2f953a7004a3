package app.remote;

import app.mvp.BaseView;

/**
 * 遥控 View
 */
public abstract class RemoteView extends BaseView<RemotePresenter> {
    /**
     * Called after a login when no gesture password is set.
     */
    public abstract void openMain();

    public abstract void hideLoading();

    public abstract void showProgress(int progress);
}
