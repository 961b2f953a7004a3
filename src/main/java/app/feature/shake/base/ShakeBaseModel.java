/*
 * Abstract model base for shake screens; ShakeOpeningModel extends it.
 */
package app.feature.shake.base;

import app.mvp.BaseModel;

public abstract class ShakeBaseModel extends BaseModel {
}
