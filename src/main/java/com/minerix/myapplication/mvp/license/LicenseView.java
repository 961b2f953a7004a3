/*
 * Shows the user agreement in a WebView. It switches the status bar to light mode and gives the
 * title bar a black back icon and black title. It then loads a Chinese or an English HTML page
 * from the app's assets, chosen by LanguageUtils.isChineseChina.
 */
package com.minerix.myapplication.mvp.license;

import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import app.control.sound.base.SoundBasePresenter;
import app.control.sound.base.SoundBaseView;
import app.control.sound.SoundPresenter;
import app.text.span.StatusBarUtils;
import app.util.ResourceHelper;
import app.util.LanguageUtils;
import app.widget.ItemViewHolder;

import com.minerix.myapplication.R;

public class LicenseView extends SoundBaseView {

    @BindView(R.id.licenseWv)
    WebView mWebView;

    @Override
    public SoundBasePresenter createPresenter() {
        return new SoundPresenter();
    }

    @Override
    public void initView() {
        StatusBarUtils.setLightMode(activity.getWindow(), true);
        // The icon and title are recoloured here because the light status bar mode calls for dark
        // title-bar content.
        ItemViewHolder holder = ItemViewHolder.create(activity, R.string.string_user_agreement);
        holder.backView.setBackgroundResource(R.mipmap.icon_back_black);
        holder.titleView.setTextColor(ResourceHelper.getColor(R.color.colorBlack000000));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//启用JavaScript
        // Any locale for which isChineseChina returns false falls back to the English page.
        String url = LanguageUtils.isChineseChina(activity) ? "file:///android_asset/license_zh.html" : "file:///android_asset/license_en.html";
        mWebView.loadUrl(url);
        //设置背景透明
        mWebView.setBackgroundColor(Color.TRANSPARENT);
    }
}
