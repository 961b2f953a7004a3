/*
 * Country picker presenter that does nothing on init or resume and only supplies a
 * CountryModelImpl.
 */
package app.country.picker;

/**
 * MVP - presenter 实现类
 */
public class CountryPresenterImpl extends CountryPresenter {

    @Override
    public void onResume() {

    }

    @Override
    public void init() {

    }

    @Override
    public CountryModel createModel() {
        return new CountryModelImpl();
    }
}
