/*
 * Writes the "isFirstStart" flag into the private preferences file "qsy_settings"; apply saves it
 * asynchronously.
 */
package com.qn.ncp.qsy.utils;

import android.content.Context;

public final class SharedUtils {
    private static final String NAME = "qsy_settings";

    private SharedUtils() {
    }

    public static void putIsFirstStart(Context ctx, boolean first) {
        ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean("isFirstStart", first).apply();
    }
}
