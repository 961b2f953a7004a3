package app.control.device;

import app.mvp.BaseRouter;

/**
 * 设备控制类总路由信息
 */

public abstract class DeviceControlRouter extends BaseRouter {

}
