package app.control.alarm;

import app.mvp.BaseView;

/**
 * 报警类管理页
 */

public abstract class AlarmView extends BaseView<AlarmPresenter> {

}
