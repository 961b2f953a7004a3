/*
 * Concrete config model that ConfigPresenterImpl creates; it adds no behavior.
 */
package app.feature.config;

public class ConfigModelImpl extends ConfigModel {
}
