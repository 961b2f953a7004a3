package app.user.info;

/**
 * MVP - model 实现类
 *
 */
public class UserInfoModelImpl extends UserInfoModel {
}
