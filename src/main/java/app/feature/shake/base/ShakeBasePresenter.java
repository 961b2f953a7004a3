/*
 * Abstract shake presenter binding ShakeBaseView and ShakeBaseModel to BasePresenter.
 */
package app.feature.shake.base;

import app.mvp.BasePresenter;

public abstract class ShakeBasePresenter extends BasePresenter<ShakeBaseView, ShakeBaseModel> {
}
