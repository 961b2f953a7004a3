/*
 * Abstract config presenter binding ConfigView and ConfigModel as its BasePresenter type
 * parameters.
 */
package app.feature.config;

import app.mvp.BasePresenter;

public abstract class ConfigPresenter extends BasePresenter<ConfigView, ConfigModel> {

}
