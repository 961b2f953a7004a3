/*
 * Text page from CommonTextActivity that follows the app's chosen language, both at start and
 * after configuration changes.
 */
package com.minerix.myapplication.activity;

import android.content.Context;
import android.content.res.Configuration;

import app.util.LanguageUtils;

import com.valratix.lib.minerix.activitys.CommonTextActivity;

public class PolicyActivity extends CommonTextActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        // This runs before onCreate, so resources are resolved from the context LanguageUtils
        // returns.
        super.attachBaseContext(LanguageUtils.applyLanguage(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after super so that the language settings are reapplied on top of the new
        // configuration.
        LanguageUtils.applyActivityConfig(this, newConfig);
    }
}
