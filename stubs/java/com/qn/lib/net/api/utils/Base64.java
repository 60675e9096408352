// Replacement for the maker's network library (not served by any registry): Base64 encoder with android.util.Base64's flags, in plain Java.
package com.qn.lib.net.api.utils;

public class Base64 {
    public static final int DEFAULT = 0, NO_PADDING = 1, NO_WRAP = 2, CRLF = 4, URL_SAFE = 8;

    public static String encodeToString(byte[] data, int flags) {
        String abc = (flags & URL_SAFE) != 0
                ? "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_"
                : "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        boolean wrap = (flags & NO_WRAP) == 0;
        String eol = (flags & CRLF) != 0 ? "\r\n" : "\n";
        StringBuilder sb = new StringBuilder();
        int line = 0;
        for (int i = 0; i < data.length; i += 3) {
            int n = Math.min(3, data.length - i), v = 0;
            for (int k = 0; k < 3; k++) v = (v << 8) | (k < n ? data[i + k] & 0xff : 0);
            for (int k = 0; k < 4; k++) {
                if (k <= n) sb.append(abc.charAt((v >> (18 - 6 * k)) & 63));
                else if ((flags & NO_PADDING) == 0) sb.append('=');
            }
            if (wrap && ++line == 19) { sb.append(eol); line = 0; }
        }
        if (wrap && line > 0) sb.append(eol);
        return sb.toString();
    }
}
