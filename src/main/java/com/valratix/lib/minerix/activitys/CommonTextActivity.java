/*
 * Shows agreement or policy text in a screen whose look, language and content come from a static
 * AgreementPolicyDetailsConfig set through setConfig before the activity starts. The config is
 * read in attachBaseContext to swap the locale, then in onCreate to style the status bar, title
 * bar and content area, and finally in loadContent to pick text by country and render it. The
 * content goes either into a WebView, as a URL, or into a scrolling TextView. finish and
 * onBackPressed clear the static config, so each launch needs setConfig called again.
 */
package com.valratix.lib.minerix.activitys;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.text.span.StatusBarUtils;
import app.text.span.DrawableUtils;
import app.text.span.LocaleUtils;

import com.valratix.lib.R;
import com.valratix.lib.minerix.bean.AgreementPolicyDetailsConfig;
import com.valratix.lib.minerix.bean.TitleBarView;

import java.util.Locale;

/**
 * Description:协议/政策中心
 */
public class CommonTextActivity extends AppCompatActivity {
    public TextView textView;
    public WebView webView;
    public View mainContent;

    /**
     * Shared across all instances and read before any view exists; null makes every step fall back
     * to defaults or, in loadContent, to showing nothing.
     */
    public static AgreementPolicyDetailsConfig config;
    public static final int defaultTitleBarColor = Color.parseColor("#1C8CF2");

    public static void setConfig(AgreementPolicyDetailsConfig config) {
        CommonTextActivity.config = config;
    }


    @Override
    public void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the locale has to be applied here for the
        // resources loaded later to use it.
        if (config != null && config.mLocale != null) {
            super.attachBaseContext(applyLocale(newBase, config.mLocale));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void onBackPressed() {
        // Drops the static reference so a later launch does not reuse this config.
        config = null;
        super.onBackPressed();
    }

    @Override
    public void finish() {
        config = null;
        super.finish();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (config != null && config.mLocale != null) {
            // The return value is ignored; the call only re-applies the locale to this activity's
            // own resources after a configuration change.
            applyLocale(this, config.mLocale);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.NoTitleTheme);
        // Empty hook called before super.onCreate, so an override can change the config before any
        // view is built.
        applyConfig(savedInstanceState, config);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_text);

        // 状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || (config != null && config.isStatusBarImmerSion)) {
            // 状态栏颜色
            int statusBarColor = defaultTitleBarColor;
            if (config != null) {
                statusBarColor = config.titleBarBgColor;
            }
            StatusBarUtils.setStatusBarColor(this, statusBarColor);
            //状态栏文字黑白色
            if (config != null && config.isStatusBarTextBlack != null && config.isStatusBarTextBlack) {
                StatusBarUtils.setLightMode(getWindow(), config.isStatusBarTextBlack);
            } else if (config != null && config.enableStatusBarTextColorDynamic) {
                // 根据标题栏颜色亮度决定文字黑白
                int r = statusBarColor >> 16 & 0xff;
                int g = statusBarColor >> 8 & 0xff;
                int b = statusBarColor >> 0 & 0xff;
                int luminance = (int) (r * 0.2126 + g * 0.7152 + b * 0.0722);
                boolean useBlackText = luminance >= 137;
                StatusBarUtils.setLightMode(getWindow(), useBlackText);
            }
        }
        // title
        TitleBarView titleBar;
        // A titleId of -1 means no custom title, so the default TitleBarView is used.
        if (config != null && config.titleId != -1) {
            titleBar = TitleBarView.init(this, config.titleId);
        } else {
            titleBar = TitleBarView.init(this);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && config != null && !config.enableElevation) {
            //noinspection ConstantConditions
            titleBar.bgView.setElevation(0);
            //noinspection ConstantConditions
            titleBar.bgView.setTranslationZ(0);
        }

        webView = findViewById(R.id.webView);
        textView = findViewById(R.id.tvContent);
        mainContent = findViewById(R.id.mainContent);
        // Makes long plain text scrollable inside the TextView itself.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());

        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptEnabled(true);

        if (config != null) {
            titleBar.tvTitle.setTextColor(config.titleColor);
            // Sets the back icon first so that the tint below is applied to this image rather than
            // to the layout's default.
            titleBar.ivLeft.setImageResource(config.backImageSrc);
            titleBar.bgView.setBackgroundColor(config.titleBarBgColor);
            textView.setTextColor(config.contentColor);
            mainContent.setBackgroundColor(config.contentBgColor);
            if (config.backBtnTintColor != null) {
                Drawable icon = DrawableUtils.tintDrawable(titleBar.ivLeft.getDrawable(), config.backBtnTintColor);
                titleBar.ivLeft.setImageDrawable(icon);
            }
        }
        loadContent();
    }

    public void applyConfig(Bundle bundle, AgreementPolicyDetailsConfig config) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    public final void loadContent() {
        // Content is keyed by the country code of the current locale, with "default" as the
        // fallback; if neither key exists, both views stay as laid out and nothing is shown.
        if (config == null || config.languageWithContent == null) return;
        String country = getResources().getConfiguration().locale.getCountry();
        CharSequence content = config.languageWithContent.get(country);
        if (content == null) {
            content = config.languageWithContent.get("default");
        }
        if (content == null) return;
        if (config.useWebViewShow) {
            textView.setVisibility(View.GONE);
            // Builds a six-digit RGB hex string for CSS by dropping alpha or left-padding with
            // zeros; 0xFF333333 gives "ff333333", cut to "333333", and 0x0000FF gives "ff", padded
            // to "0000ff".
            String colorHex = Integer.toHexString(config.contentColor);
            int length = colorHex.length();
            if (length > 6) {
                colorHex = colorHex.substring(length - 6, length);
            } else if (length < 6) {
                for (int i = 0; i < 6 - length; i++) {
                    colorHex = "0" + colorHex;
                }
            }
            final String bodyColor = colorHex;

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Runs once the page has loaded, because the body element has to exist before
                    // the script can set its text colour.
                    webView.loadUrl("javascript:function getSub(){document.getElementsByTagName('body')[0].style.color='#" + bodyColor + "'};getSub();");
                }

                // 禁止打开外链跳转系统浏览器
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loads every link in this same WebView and returns true, so no link leaves
                    // the screen.
                    view.loadUrl(url);
                    return true;
                }
            });
            // In WebView mode the content string is treated as a URL, not as markup.
            webView.loadUrl(content.toString());
        } else {
            webView.setVisibility(View.GONE);
            textView.setText(content);
        }
    }

    /**
     * Returns the context unchanged when either argument is null or the locale already matches.
     * Otherwise it writes the locale into the shared Resources configuration and the JVM default.
     * On API 24 and up it also returns a new configuration context. Any exception is printed, and
     * the original context comes back.
     */
    public static Context applyLocale(Context context, Locale mLocale) {
        try {
            if (context == null || mLocale == null) {
                return context;
            }
            if (LocaleUtils.getLocale(context).equals(mLocale)) {
                // 当前已是目标语言
                return context;
            }
            Resources resources = context.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();

            // 更新语言
            try {
                configuration.locale = mLocale;
                // Changes the process-wide default locale, so Locale.getDefault callers elsewhere
                // see it too.
                Locale.setDefault(mLocale);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // apply locale
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLocale(mLocale);
            }
            // locale list
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList localeList = new LocaleList(mLocale);
                configuration.setLocales(localeList);
                LocaleList.setDefault(localeList);
            }

            // updateConfiguration
            resources.updateConfiguration(configuration, dm);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context = context.createConfigurationContext(configuration);
            }
            return context;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }


}
