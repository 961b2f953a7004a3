/*
 * Null-tolerant string helpers for containment, suffix extraction, case-insensitive equality and
 * an 11-digit phone number pattern.
 */
package app.util;

import android.text.TextUtils;

public class StringHelper {

    public static boolean contains(String text, CharSequence key) {
        boolean ret = false;
        if (!TextUtils.isEmpty(text)) {
            // A null key reaches String.contains and throws NullPointerException.
            ret = text.contains(key);
        }
        return ret;
    }

    public static String substringAfterLast(String what, String end) {
        String ret = "";
        if (contains(what, end)) {
            int last = what.lastIndexOf(end);
            // "a/b/c.txt" with "/" gives "c.txt"; when end is absent the result is "".
            ret = what.substring(last + end.length());
        }
        return ret;
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        if (TextUtils.isEmpty(a)) {

        } else {
            a = a.toUpperCase();
        }

        if (TextUtils.isEmpty(b)) {

        } else {
            b = b.toUpperCase();
        }

        // TextUtils.equals treats null and "" as different.
        return TextUtils.equals(a, b);
    }

    public static boolean isPhoneNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            // Needs exactly 11 digits: a leading 1, then 3, 4, 5, 7 or 8, as in "13812345678".
            return number.matches("[1][34578]\\d{9}");
        }
    }
}
