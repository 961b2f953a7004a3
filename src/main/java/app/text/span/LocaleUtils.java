/*
 * Reads the locale stored in the current resource configuration of the given context, which must
 * not be null.
 */
package app.text.span;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocaleUtils {

    static List<Locale> locales = new ArrayList<Locale>();

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }
}
