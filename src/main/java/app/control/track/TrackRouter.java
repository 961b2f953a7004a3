package app.control.track;

import app.mvp.BaseRouter;

/**
 * 行车类路由信息
 */

public abstract class TrackRouter extends BaseRouter {

}
