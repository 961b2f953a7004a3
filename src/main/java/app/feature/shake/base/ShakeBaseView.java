/*
 * Abstract shake view whose presenter type is ShakeBasePresenter; ShakeOpeningView extends it.
 */
package app.feature.shake.base;

import app.mvp.BaseView;

public abstract class ShakeBaseView extends BaseView<ShakeBasePresenter> {
}
