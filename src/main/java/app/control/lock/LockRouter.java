package app.control.lock;

import app.mvp.BaseRouter;

/**
 * 锁控类路由信息
 */

public abstract class LockRouter extends BaseRouter {

}
