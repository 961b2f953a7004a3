/*
 * Resolves color and string resources through the application context from Utils.getApp(), so
 * callers need no Context of their own.
 */
package app.util;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

public class ResourceHelper {
    public static int getColor(int resID) {
        return ContextCompat.getColor(Utils.getApp(), resID);
    }

    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }
}
