package app.control.lock;

import app.mvp.BasePresenter;

/**
 * 锁控类管理表
 */

public abstract class LockPresenter extends BasePresenter<LockView, LockRouter> {

}
