// Replacement for the maker's network library (not served by any registry): string helpers.
package com.qn.lib.net.api.utils;

public class StringUtils {
    public static boolean isEmpty(String s) { return s == null || s.length() == 0; }

    public static String sideTrim(String s, String ch) {
        if (s == null) return "";
        if (isEmpty(ch)) return s;
        while (s.startsWith(ch)) s = s.substring(ch.length());
        while (s.length() > 0 && s.endsWith(ch)) s = s.substring(0, s.length() - ch.length());
        return s;
    }

    public static boolean isPhone(String s) { return s != null && s.matches("1[3-9]\\d{9}"); }

    // "yyyy-MM-dd HH:mm:ss" (or with a T) shown without seconds
    public static String formatDatetimeString(String s) {
        if (s == null) return "";
        s = s.replace('T', ' ');
        return s.length() > 16 ? s.substring(0, 16) : s;
    }
}
