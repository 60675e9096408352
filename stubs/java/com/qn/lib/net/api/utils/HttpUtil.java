// Replacement for the maker's network library (not served by any registry): asynchronous POST with a callback.
package com.qn.lib.net.api.utils;

public class HttpUtil {
    public interface CallBack {
        void onRequestComplete(String result);
    }

    public static void doPostAsyn(final String url, final String param, final CallBack cb) {
        new Thread(() -> {
            String r = Utils.http(url, param == null ? "" : param);
            if (cb != null) cb.onRequestComplete(r);
        }).start();
    }
}
