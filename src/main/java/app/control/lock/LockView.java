package app.control.lock;

import app.mvp.BaseView;

/**
 * 锁控类管理页
 */

public abstract class LockView extends BaseView<LockPresenter> {

}
