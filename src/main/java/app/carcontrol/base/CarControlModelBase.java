package app.carcontrol.base;

import app.mvp.BaseModel;

/**
 * 车辆控制 Model
 */
public abstract class CarControlModelBase extends BaseModel {
}
