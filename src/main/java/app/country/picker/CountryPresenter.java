package app.country.picker;

import app.common.base.mvp.BasePresenter;

/**
 * MVP - presenter 接口类
 */

public abstract class CountryPresenter extends BasePresenter<CountryView, CountryModel> {
}
