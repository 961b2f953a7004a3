package app.control.alarm;

import app.mvp.BaseRouter;

/**
 * 报警类路由信息
 */

public abstract class AlarmRouter extends BaseRouter {

}
