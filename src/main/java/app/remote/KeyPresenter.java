package app.remote;

import app.mvp.BasePresenter;

/**
 * 遥控 Presenter
 */
public abstract class KeyPresenter extends BasePresenter<KeyView, KeyModel> {
}
