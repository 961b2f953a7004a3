package app.control.reminder;

import app.control.reminder.base.ReminderBaseRouter;

/**
 * 提醒类路由信息
 */

public class ReminderRouter extends ReminderBaseRouter {

}
