package app.remote;

import app.mvp.BaseView;

/**
 * 遥控 View
 */
public abstract class RemoteView extends BaseView<RemotePresenter> {
    /**
     * Paired with hideLoading; callers should hide after showing.
     */
    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void showProgress(int progress);
}
