package app.user.info;

import app.mvp.BaseView;

/**
 * MVP - View 接口类
 */

public abstract class UserInfoView extends BaseView<UserInfoPresenter> {

    /**
     * 刷新
     */
    public abstract void refresh();
}
