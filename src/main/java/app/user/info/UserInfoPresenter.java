package app.user.info;

import app.mvp.BasePresenter;

import com.minerix.myapplication.bean.UserInfoBean;

import java.util.List;

/**
 * MVP - Presenter 接口类
 */

public abstract class UserInfoPresenter extends BasePresenter<UserInfoView, UserInfoModel> {

    /**
     * 加载用户信息
     *
     * @param email 邮箱号
     * @param phone 手机号
     */
    public abstract void loadUserInfo(String email, String phone);

    /**
     * Get 用户信息列表(用户名、手机、邮箱)
     */
    public abstract List<String[]> getInfoRows();

    /**
     * Get 用户信息
     */
    public abstract UserInfoBean getUserInfo();
}
