/*
 * Placeholder presenter that only creates a PlaceholderModel; its onCreate and onResume lifecycle
 * hooks do nothing.
 */
package app.placeholder;

import app.placeholder.base.PlaceholderModelBase;
import app.placeholder.base.PlaceholderPresenterBase;

/**
 * 占位符 Presenter
 */
public class PlaceholderPresenter extends PlaceholderPresenterBase {
    @Override
    public PlaceholderModelBase createModel() {
        return new PlaceholderModel();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }
}
