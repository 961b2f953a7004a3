package app.placeholder.base;

import app.mvp.BaseModel;

/**
 * 占位符 Model
 */
public abstract class PlaceholderModelBase extends BaseModel {
}
