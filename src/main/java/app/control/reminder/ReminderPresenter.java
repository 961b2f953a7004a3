/*
 * Concrete reminder presenter whose createRouter supplies a ReminderRouter, typed as the shared
 * ReminderBaseRouter. Its init and start hooks are left empty.
 */
package app.control.reminder;

import app.control.reminder.base.ReminderBasePresenter;
import app.control.reminder.base.ReminderBaseRouter;

/**
 * 提醒类管理
 */

public class ReminderPresenter extends ReminderBasePresenter {

    @Override
    public ReminderBaseRouter createRouter() {
        return new ReminderRouter();
    }

    @Override
    public void init() {

    }

    @Override
    public void start() {

    }
}
