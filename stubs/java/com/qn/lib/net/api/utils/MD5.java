// Replacement for the maker's network library (not served by any registry): MD5 digest as lower-case hex.
package com.qn.lib.net.api.utils;

import java.security.MessageDigest;

public class MD5 {
    public static String getMessageDigest(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
