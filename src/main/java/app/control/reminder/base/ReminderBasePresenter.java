package app.control.reminder.base;

import app.mvp.BasePresenter;

/**
 * 提醒类通用管理表
 */

public abstract class ReminderBasePresenter extends BasePresenter<ReminderBaseView, ReminderBaseRouter> {

}
