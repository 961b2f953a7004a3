package app.control.reminder.base;

import app.mvp.BaseRouter;

/**
 * 提醒类通用路由信息
 */

public abstract class ReminderBaseRouter extends BaseRouter {
}
