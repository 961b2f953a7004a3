/*
 * Keeps the app's display language in line with a choice stored in the "language" preferences
 * file. getLocale turns the stored code into a Locale and falls back to the system's first locale.
 * applyLanguage pushes that locale into a context's resources configuration. switchLanguage stores
 * a new code, reapplies it to every tracked activity and to the application, then starts the home
 * activity. applyActivityConfig and applyAppConfig copy an incoming configuration and then apply
 * the stored choice on top of it.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.util.List;
import java.util.Locale;

public class LanguageUtils {
    public static String getSavedLanguage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("language", Context.MODE_PRIVATE);
        // 默认是0代表系统语言
        return sharedPreferences.getString("language", "0");
    }


    public static boolean isChineseChina(Context context) {
        Locale locale = getLocale(context);
        // True only for language zh with country CN. Stored code "1" gives
        // Locale.SIMPLIFIED_CHINESE, which is zh_CN, so it returns true.
        return TextUtils.equals(locale.getLanguage(), "zh") && TextUtils.equals(locale.getCountry(), "CN");
    }

    public static Context applyLanguage(Context context) {
        Locale targetLocale = getLocale(context);
        // getSystemLocale can return null if the system locale list is empty; the context is then
        // returned unchanged.
        if (targetLocale == null) {
            return context;
        }

        updateLocale(context, targetLocale);
        // On API 17 and later, a new configuration context is also built and updated, and that
        // context is returned instead of the original.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            context = context.createConfigurationContext(context.getResources().getConfiguration());
            updateLocale(context, targetLocale);
        }
        return context;
    }

    public static Locale getLocale(Context context) {
        // 默认是0代表系统语言
        String savedLanguage = getSavedLanguage(context);
        Locale targetLocale;
        // "1" is Simplified Chinese, "2" English and "3" the "fa" language; "0" and any unknown
        // code follow the system.
        if (TextUtils.equals(savedLanguage, "1")) {
            //中文
            targetLocale = Locale.SIMPLIFIED_CHINESE;
        } else if (TextUtils.equals(savedLanguage, "2")) {
            //英文
            targetLocale = Locale.ENGLISH;
        } else if (TextUtils.equals(savedLanguage, "3")) {
            targetLocale = new Locale("fa");
        } else {
            //跟随系统的话就保持系统计算出来的locale
            targetLocale = getSystemLocale();
        }
        return targetLocale;
    }

    public static Locale getSystemLocale() {
        Configuration systemConfig = Resources.getSystem().getConfiguration();
        LocaleListCompat localeListCompat = ConfigurationCompat.getLocales(systemConfig);
        return localeListCompat.get(0);
    }

    public static void updateLocale(Context context, Locale targetLocale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Below API 17 the locale is not set, so updateConfiguration only reapplies the current
        // configuration and metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(targetLocale);
        }
        resources.updateConfiguration(configuration, displayMetrics);
    }

    public static void switchLanguage(Activity activity, String laguageInd, Class<? extends Activity> appHomeClz) {
        //save new language
        SharedPreferences sharedPreferences = activity.getSharedPreferences("language", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("language", laguageInd);
        // commit writes synchronously, so the calls below read the new code through getLocale.
        edit.commit();

        //update application
        List<Activity> activities = ActivityUtils.getActivityList();
        for (Activity a : activities) {
            applyLanguage(a);
        }
        //update global application
        applyLanguage(Utils.getApp());

        // This method finishes none of the existing activities; it only starts the home activity.
        activity.startActivity(new Intent(activity, appHomeClz));
    }

    public static void applyActivityConfig(Activity activity, Configuration configuration) {

        activity.getResources().getConfiguration().orientation = configuration.orientation;
        activity.getResources().getDisplayMetrics().setTo(activity.getResources().getDisplayMetrics());

        //apply global application resources
        activity.getApplication().getResources().getConfiguration().orientation = configuration.orientation;
        activity.getApplication().getResources().getDisplayMetrics().setTo(activity.getResources().getDisplayMetrics());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.getResources().getConfiguration().setLocales(configuration.getLocales());//api24可以使用此语句
        }

        activity.getResources().getConfiguration().locale = configuration.locale;
        // The final applyLanguage lets a stored non-system choice override the locale copied from
        // the incoming configuration.
        applyLanguage(activity);
    }

    public static void applyAppConfig(Application application, Configuration configuration) {

        application.getResources().getConfiguration().orientation = configuration.orientation;
        application.getResources().getDisplayMetrics().setTo(application.getResources().getDisplayMetrics());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            application.getResources().getConfiguration().setLocales(configuration.getLocales());//api24可以使用此语句
        }

        application.getResources().getConfiguration().locale = configuration.locale;
        // As with activities, a stored choice overrides the incoming locale.
        applyLanguage(application);
    }
}
