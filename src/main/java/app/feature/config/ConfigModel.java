/*
 * Abstract model type for the config feature, adding nothing to BaseModel.
 */
package app.feature.config;

import app.mvp.BaseModel;

public abstract class ConfigModel extends BaseModel {
}
