package app.device.control;

import app.common.base.mvp.BaseModel;

/**
 * MVP - model 接口类
 */

public abstract class ControlModel extends BaseModel {
}
