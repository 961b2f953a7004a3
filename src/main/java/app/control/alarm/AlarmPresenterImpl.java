/*
 * Concrete alarm presenter that supplies an AlarmRouterImpl as its router; its init and start
 * hooks do nothing.
 */
package app.control.alarm;

/**
 * 报警管理
 */

public class AlarmPresenterImpl extends AlarmPresenter {

    @Override
    public AlarmRouter createRouter() {
        return new AlarmRouterImpl();
    }

    @Override
    public void init() {

    }

    @Override
    public void start() {

    }
}
