/*
 * Abstract model type bound to UpdatePresenterBase; it adds nothing to BaseModel.
 */
package app.update.base;

import app.mvp.BaseModel;

public abstract class  UpdateModelBase extends BaseModel{
}
