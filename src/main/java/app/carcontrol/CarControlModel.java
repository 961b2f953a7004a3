package app.carcontrol;

import app.carcontrol.base.CarControlModelBase;

/**
 * Adds nothing to the base model; created by CarControlPresenter.createModel.
 */
public class CarControlModel extends CarControlModelBase {
}
