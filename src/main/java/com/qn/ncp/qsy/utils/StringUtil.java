/*
 * Static date formatting and format checks on strings; a null string fails every check.
 */
package com.qn.ncp.qsy.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class StringUtil {
    private StringUtil() {
    }

    public static String getDateStr(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    public static boolean isHttpUrl(String s) {
        return s != null && s.toLowerCase(Locale.US).matches("https?://\\S+");
    }

    public static boolean isNumString(String s) {
        return s != null && s.matches("\\d+");
    }

    public static boolean isDecString(String s) {
        // "12" and "12.5" pass; ".5", "12." and "-1" fail.
        return s != null && s.matches("\\d+(\\.\\d+)?");
    }
}
