/*
 * Model returned by UpdatePresenter.createModel; it adds nothing to UpdateModelBase.
 */
package app.update;

import app.update.base.UpdateModelBase;

public class UpdateModel extends UpdateModelBase {
}
