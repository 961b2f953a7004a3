package com.minerix.android24gsdk;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class MyTextUtils {

    public static boolean equalsIgnoreCase(String value, String value2) {
        if (!TextUtils.isEmpty(value)) {
            value = value.toUpperCase();
        }

        if (!TextUtils.isEmpty(value2)) {
            value2 = value2.toUpperCase();
        }
        return TextUtils.equals(value, value2);
    }
}
