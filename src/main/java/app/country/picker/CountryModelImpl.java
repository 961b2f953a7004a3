package app.country.picker;

/**
 * MVP - model 实现类
 */
public class CountryModelImpl extends CountryModel {
}
