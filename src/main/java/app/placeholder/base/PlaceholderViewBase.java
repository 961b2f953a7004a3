package app.placeholder.base;

import app.mvp.BaseView;

/**
 * 占位符 View
 */
public abstract class PlaceholderViewBase extends BaseView<PlaceholderPresenterBase> {
}
