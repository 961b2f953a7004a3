package app.country.picker;

import app.mvp.BaseModel;

/**
 * MVP - model 接口类
 */

public abstract class CountryModel extends BaseModel {
}
