/*
 * Compares strings ignoring case by uppercasing any non-empty argument, so two nulls match, "a1"
 * matches "A1", and null does not match "".
 */
package com.minerix.android24gsdk;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class MyTextUtils {

    public static boolean equalsIgnoreCase(String value, String other) {
        if (!TextUtils.isEmpty(value)) {
            value = value.toUpperCase();
        }

        if (!TextUtils.isEmpty(other)) {
            other = other.toUpperCase();
        }
        return TextUtils.equals(value, other);
    }
}
