package app.placeholder.base;

import app.mvp.BasePresenter;

/**
 * 占位符 Presenter
 */
public abstract class PlaceholderPresenterBase extends BasePresenter<PlaceholderViewBase, PlaceholderModelBase> {
}
