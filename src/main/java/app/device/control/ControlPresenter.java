package app.device.control;

import app.mvp.BasePresenter;

import com.minerix.myapplication.bean.ControlDevBean;

import java.util.List;

/**
 * MVP - presenter 接口类
 */

public abstract class ControlPresenter extends BasePresenter<ControlView, ControlModel> {

    /**
     * 控制设备数据列表
     */
    public abstract List<ControlDevBean> getControlDevices();
}
