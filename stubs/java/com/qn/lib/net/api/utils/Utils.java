// Replacement for the maker's network library (not served by any registry): blocking HTTP calls and screen size.
package com.qn.lib.net.api.utils;

import android.content.Context;

import com.qn.lib.net.api.bll.Config;
import com.qn.lib.net.api.utils.webrequest.model.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Utils {
    public static String postCommit(String url, Message msg) {
        return http(url, JsonUtils.toJSON(msg));
    }

    // GET of an outside service, sent to Config.outside_url with the URL's own path and query
    public static String getCommit(String url) {
        String base = Config.outside_url != null ? Config.outside_url : Config.server_url;
        try {
            URI u = new URI(url), b = new URI(base);
            return http(new URI(b.getScheme(), b.getAuthority(), u.getPath(), u.getQuery(), null).toString(), null);
        } catch (URISyntaxException e) {
            return "";
        }
    }

    // POST body when given, else GET; "" on any error
    static String http(String url, String body) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(30000);
            if (body != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream os = c.getOutputStream()) { os.write(body.getBytes(StandardCharsets.UTF_8)); }
            }
            if (c.getResponseCode() / 100 != 2) return "";
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) bo.write(b, 0, n);
                return new String(bo.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return "";
        } finally {
            if (c != null) c.disconnect();
        }
    }

    public static int getScreenWidth(Context ctx) { return ctx.getResources().getDisplayMetrics().widthPixels; }

    public static int getphonewidth(Context ctx) { return getScreenWidth(ctx); }
}
