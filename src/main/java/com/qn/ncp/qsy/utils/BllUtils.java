/*
 * Static helpers for money text, server timestamps, current-time strings and input format checks.
 * Every format uses Locale.US, so the digits are always ASCII.
 */
package com.qn.ncp.qsy.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class BllUtils {
    private BllUtils() {
    }

    /** fen -> yuan text with two decimals, e.g. 350 -> "3.50" (plain, parses back with Double.valueOf). */
    public static String getStrFee(int fen) {
        return String.format(Locale.US, "%.2f", fen / 100.0);
    }

    /** Server time ("/Date(ms)/", epoch millis or "yyyy-MM-dd HH:mm:ss") -> "yyyy-MM-dd". */
    public static String ctimeStamp2Date(String ts) {
        if (ts == null) {
            return "";
        }
        // Leaves only the signed number of a "/Date(...)/" form. For example,
        // "/Date(1500000000000+0800)/" becomes "1500000000000". Any other input passes through
        // unchanged.
        String digits = ts.replaceAll("^/?Date\\((-?\\d+).*$", "$1");
        // Only 11 or more digits count as epoch millis. Anything else, such as "2017-03-05
        // 10:20:30", falls to its first 10 characters, "2017-03-05". Shorter strings come back
        // whole.
        if (digits.matches("-?\\d{11,}")) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(Long.parseLong(digits)));
        }
        return ts.length() > 10 ? ts.substring(0, 10) : ts;
    }

    /**
     * A 14-digit local timestamp, for example "20170305102030".
     */
    public static String getdatetimestring() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /**
     * Returns the current instant; a Date has no zone, so the zone is decided only when it is
     * formatted.
     */
    public static Date getgmtdatetime() {
        return new Date();
    }

    public static String formatJsonData(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(d);
    }

    public static boolean isMobileNo(String s) {
        // Exactly 11 digits starting with 1; spaces or a leading "+86" fail.
        return s != null && s.matches("1\\d{10}");
    }

    public static boolean isNumber(String s) {
        // Digits only; an empty string fails.
        return s != null && s.matches("\\d+");
    }
}
