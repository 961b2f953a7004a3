package app.user.info;

import app.mvp.BaseModel;

/**
 * MVP - model 接口类
 */

public abstract class UserInfoModel extends BaseModel {
}
