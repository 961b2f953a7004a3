package app.control.reminder.base;

import app.mvp.BaseView;

/**
 * 提醒类通用管理页
 */

public abstract class ReminderBaseView extends BaseView<ReminderBasePresenter> {

}
