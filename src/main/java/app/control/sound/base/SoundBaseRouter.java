package app.control.sound.base;

import app.mvp.BaseRouter;

/**
 * 声音类通用路由信息
 */

public abstract class SoundBaseRouter extends BaseRouter {
}
