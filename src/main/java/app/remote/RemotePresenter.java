package app.remote;

import app.mvp.BasePresenter;

/**
 * 遥控 Presenter
 */
public abstract class RemotePresenter extends BasePresenter<RemoteView, RemoteModel> {

    /**
     * Logs in with the account and the captcha code.
     */
    public abstract void login(String account, String password);

    public abstract void sendCaptcha(String account);
}
