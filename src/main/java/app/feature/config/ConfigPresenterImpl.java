/*
 * Concrete config presenter that creates a ConfigModelImpl and leaves both start and release
 * empty.
 */
package app.feature.config;

public class ConfigPresenterImpl extends ConfigPresenter {
    @Override
    public ConfigModel createModel() {
        return new ConfigModelImpl();
    }

    @Override
    public void start() {

    }

    @Override
    public void release() {

    }
}
