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
     * Enables or disables the control buttons.
     */
    public abstract void setButtonsEnabled(boolean enabled);

    /**
     * Shows the text in the device name text view.
     */
    public abstract void showStatusText(String msg);

    /**
     * 更新车辆状态
     */
    public abstract void showCarStatus(int status);

    /**
     * 是否正在执行控制命令
     */
    public abstract boolean isBusy();
}
