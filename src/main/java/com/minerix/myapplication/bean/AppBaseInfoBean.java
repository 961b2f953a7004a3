/*
 * Holds a flat set of settings as public string fields with matching getters and setters that read
 * or write each field directly. Nothing is checked, defaulted or converted, so every field stays
 * null until it is set. Versions and the upgrade type are kept as text, so callers must parse any
 * numbers themselves.
 */
package com.minerix.myapplication.bean;

public class AppBaseInfoBean {
    public String appurl;
    /**
     * UrlDomain starts with a capital letter, unlike the other fields. Its accessors are
     * getUrlDomain and setUrlDomain, and any reflective field mapping sees the capitalised name.
     */
    public String UrlDomain;
    public String appversion_android;
    public String appversion_ios;
    /**
     * Kept as a plain string. The class defines no allowed values, so any comparison is done by
     * the caller as text.
     */
    public String appversion_upgrade_type;
    public String android_app_md5;
    public String index_mall_url;
    public String login_weixin_appid;
    public String login_weixin_appsecret;
    public String programCodeMD5;

    public String getAndroid_app_md5() {
        return android_app_md5;
    }

    public String getAppurl() {
        return appurl;
    }

    public String getAppversion_android() {
        return appversion_android;
    }

    public String getAppversion_ios() {
        return appversion_ios;
    }

    public String getAppversion_upgrade_type() {
        return appversion_upgrade_type;
    }

    public String getIndex_mall_url() {
        return index_mall_url;
    }

    public String getLogin_weixin_appid() {
        return login_weixin_appid;
    }

    public String getLogin_weixin_appsecret() {
        return login_weixin_appsecret;
    }

    public String getProgramCodeMD5() {
        return programCodeMD5;
    }

    public String getUrlDomain() {
        return UrlDomain;
    }

    public void setAndroid_app_md5(String android_app_md5) {
        this.android_app_md5 = android_app_md5;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public void setAppversion_android(String appversion_android) {
        this.appversion_android = appversion_android;
    }

    public void setAppversion_ios(String appversion_ios) {
        this.appversion_ios = appversion_ios;
    }

    public void setAppversion_upgrade_type(String appversion_upgrade_type) {
        this.appversion_upgrade_type = appversion_upgrade_type;
    }

    public void setIndex_mall_url(String index_mall_url) {
        this.index_mall_url = index_mall_url;
    }

    public void setLogin_weixin_appid(String login_weixin_appid) {
        this.login_weixin_appid = login_weixin_appid;
    }

    public void setLogin_weixin_appsecret(String login_weixin_appsecret) {
        this.login_weixin_appsecret = login_weixin_appsecret;
    }

    public void setProgramCodeMD5(String programCodeMD5) {
        this.programCodeMD5 = programCodeMD5;
    }

    /**
     * The parameter is the lower-case urlDomain, so the assignment reaches the capitalised field
     * without a this prefix.
     */
    public void setUrlDomain(String urlDomain) {
        UrlDomain = urlDomain;
    }
}
