package app.device.control;

import app.mvp.BaseModel;

/**
 * MVP - model 接口类
 */

public abstract class ControlModel extends BaseModel {
}
