/*
 * View contract for the time-setting screen. Its one added method receives the source page, device
 * and user that the presenter reads in init.
 */
package app.control.timeset;

import app.mvp.BaseView;

import com.minerix.myapplication.bean.ControlDevBean;
import com.minerix.myapplication.bean.UserInfoBean;

public abstract class TimeSetView extends BaseView<TimeSetPresenter> {

    public abstract void showEditPage(String fromPage, ControlDevBean deviceBean, UserInfoBean userInfo);
}
