package app.carcontrol.base;

import app.mvp.BaseView;

/**
 * 车辆控制 View
 */
public abstract class CarControlViewBase extends BaseView<CarControlPresenterBase> {

    /**
     * 设置连接状态
     */
    public abstract void setConnected(boolean connected);

    /**
     * 设置加载中动画效果
     */
    public abstract void setLoadingVisible(boolean visible);

    /**
     * 显示Toast提示信息
     */
    public abstract void showToastMessage(String msg);

    /**
     * 更新车辆状态
     */
    public abstract void showCarStatus(int status);

    /**
     * 是否正在执行控制命令
     */
    public abstract boolean isBusy();
}
