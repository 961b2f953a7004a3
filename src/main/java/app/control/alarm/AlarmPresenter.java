package app.control.alarm;

import app.mvp.BasePresenter;

/**
 * 报警类管理表
 */

public abstract class AlarmPresenter extends BasePresenter<AlarmView, AlarmRouter> {

}
