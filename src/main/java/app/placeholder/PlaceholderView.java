/*
 * Placeholder view that creates a PlaceholderPresenter and sets up no views of its own.
 */
package app.placeholder;

import app.placeholder.base.PlaceholderPresenterBase;
import app.placeholder.base.PlaceholderViewBase;

/**
 * 占位符 View
 */
public class PlaceholderView extends PlaceholderViewBase {

    @Override
    public PlaceholderPresenterBase createPresenter() {
        return new PlaceholderPresenter();
    }

    @Override
    public void setupViews() {
    }
}
