package app.device.control;

import app.mvp.BaseView;

/**
 * MVP - view 接口类
 */

public abstract class ControlView extends BaseView<ControlPresenter> {

    /**
     * 刷新
     */
    public abstract void refresh();
}
