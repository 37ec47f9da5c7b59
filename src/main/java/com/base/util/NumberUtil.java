/*
 * Turns text into a double or long without throwing. Each method first returns the default (0 for
 * longs) on null or empty text, then parses the trimmed text and falls back to that default when
 * parsing fails.
 */
package com.base.util;

import android.text.TextUtils;

/**
 * Lenient number parsing: null, empty or malformed text gives 0 (or the given default).
 */
public class NumberUtil {

    public static double stringToDouble(String value) {
        return stringToDouble(value, 0);
    }

    public static double stringToDouble(String value, double def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static long stringToLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Text with a decimal point, such as "3.5", fails to parse here and gives 0.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
