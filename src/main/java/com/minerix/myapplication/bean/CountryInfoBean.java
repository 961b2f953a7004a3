/*
 * Holds four strings describing a country entry: countryCode, phoneCode, countryName and
 * countryPinyin. It has plain getters and setters and only the implicit empty constructor, so
 * every field starts null and no format is checked.
 */
package com.minerix.myapplication.bean;

public class CountryInfoBean {
    public String countryCode;
    public String phoneCode;
    public String countryName;
    public String countryPinyin;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryPinyin() {
        return countryPinyin;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryPinyin(String countryPinyin) {
        this.countryPinyin = countryPinyin;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
