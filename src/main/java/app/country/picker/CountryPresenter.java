package app.country.picker;

import app.mvp.BasePresenter;

/**
 * MVP - presenter 接口类
 */

public abstract class CountryPresenter extends BasePresenter<CountryView, CountryModel> {
}
