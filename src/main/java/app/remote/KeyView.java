package app.remote;

import app.mvp.BaseView;

/**
 * 遥控 View
 */
public abstract class KeyView extends BaseView<KeyPresenter> {
}
