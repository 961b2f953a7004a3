package app.country.picker;

import app.mvp.BaseView;

/**
 * MVP - view 接口类
 */

public abstract class CountryView extends BaseView<CountryPresenter> {
}
