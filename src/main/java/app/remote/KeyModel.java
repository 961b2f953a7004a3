package app.remote;

import app.mvp.BaseModel;

/**
 * 遥控 Model
 */
public abstract class KeyModel extends BaseModel {

}
