package app.feature.shake;

import app.feature.shake.base.ShakeBaseModel;
import app.feature.shake.base.ShakeBasePresenter;

/**
 * Presenter for the shake opening screen; ShakeOpeningView stores the chosen force itself.
 */
public class ShakeOpeningPresenter extends ShakeBasePresenter {

    @Override
    public ShakeBaseModel createModel() {
        return new ShakeOpeningModel();
    }
}
