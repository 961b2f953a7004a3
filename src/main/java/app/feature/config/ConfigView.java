/*
 * Abstract config view whose presenter type is ConfigPresenter; it declares nothing further.
 */
package app.feature.config;

import app.mvp.BaseView;

public abstract class ConfigView extends BaseView<ConfigPresenter> {
}
