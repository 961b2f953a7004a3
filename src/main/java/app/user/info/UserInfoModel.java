package app.user.info;

import app.common.base.mvp.BaseModel;

/**
 * MVP - model 接口类
 */

public abstract class UserInfoModel extends BaseModel {
}
