package com.valratix.lib.minerix.bean;

import android.app.Activity;
import android.graphics.Color;

import com.valratix.lib.R;
import com.valratix.lib.minerix.activitys.CommonTextActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * What CommonTextActivity shows and how: its title bar, colours and the content per country code
 * ("default" for any other), as text or as a URL for the WebView.
 */
public class AgreementPolicyDetailsConfig {
    public Class<? extends Activity> detailsActivity = CommonTextActivity.class;
    /**
     * -1 keeps the title bar's default title.
     */
    public int titleId = -1;
    public int backImageSrc = R.mipmap.icon_back_black;
    public int titleBarBgColor = CommonTextActivity.defaultTitleBarColor;
    public int titleColor = Color.WHITE;
    public boolean enableElevation = true;
    public boolean isStatusBarImmerSion;
    public Boolean isStatusBarTextBlack;
    public boolean enableStatusBarTextColorDynamic = true;
    public int contentColor = 0xFF333333;
    public int contentBgColor = Color.WHITE;
    public Integer backBtnTintColor;
    public Map<String, CharSequence> languageWithContent = new HashMap<>();
    public boolean useWebViewShow;
    public Locale mLocale;

    /**
     * The user agreement: the bundled license page, in Chinese for China and in English elsewhere.
     */
    public static AgreementPolicyDetailsConfig getDefaultUserAgreementConfig() {
        AgreementPolicyDetailsConfig config = new AgreementPolicyDetailsConfig();
        config.useWebViewShow = true;
        config.languageWithContent.put("CN", "file:///android_asset/license_zh.html");
        config.languageWithContent.put("default", "file:///android_asset/license_en.html");
        return config;
    }

    /**
     * The privacy policy: the bundled privacy page, in Chinese for China and in English elsewhere.
     */
    public static AgreementPolicyDetailsConfig getDefaultPolicyConfig() {
        AgreementPolicyDetailsConfig config = new AgreementPolicyDetailsConfig();
        config.useWebViewShow = true;
        config.languageWithContent.put("CN", "file:///android_asset/privacy_zh.html");
        config.languageWithContent.put("default", "file:///android_asset/privacy_en.html");
        return config;
    }
}
