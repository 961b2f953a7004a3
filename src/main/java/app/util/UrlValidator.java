/*
 * Reports whether a non-empty string as a whole matches Android's Patterns.WEB_URL; null or empty
 * gives false.
 */
package app.util;

import android.text.TextUtils;
import android.util.Patterns;

public class UrlValidator {

    public static boolean isWebUrl(String url) {
        boolean valid = false;
        if (!TextUtils.isEmpty(url)) {
            valid = Patterns.WEB_URL.matcher(url).matches();
        }
        return valid;
    }
}
