// Server replacement (stands in for the app's back end): answers the app's messages over HTTP on 127.0.0.1.
// Run: java -cp <classes>:<gson jar>:<stubs/data> -Dserver.port=8080 [-Dserver.files=DIR] server.Server
// (prints the URL; point the app's Config.server_url / -Dserver.url at it). GET /upload/... serves uploaded files.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public final class Server {
    public final Store store;
    private final HttpServer http;
    private final Map<Integer, Handler> handlers = new HashMap<>();

    private Server(HttpServer http) throws IOException {
        this.http = http;
        store = new Store();
        AuthFamily.register(handlers);
        UnitsFamily.register(handlers);
        ApplyFamily.register(handlers);
        AdsFamily.register(handlers);
        DictFamily.register(handlers);
        WxmchFamily.register(handlers);
        FilesFamily.register(handlers);
        FeesFamily.register(handlers);
        for (String f : new String[]{"CatalogFamily", "MchProductsFamily", "TagsFamily", "CartFamily", "CustomersFamily",
                "COrdersFamily", "DriversFamily", "RollsFamily", "YjFamily"}) {
            try {
                Class.forName("server." + f).getDeclaredMethod("register", Map.class).invoke(null, handlers);
            } catch (ClassNotFoundException e) {
                // not written yet
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(Integer.getInteger("server.port", 8080)).url());
    }

    public static Server start(int port) throws IOException {
        HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Server s = new Server(h);
        h.createContext("/", s::serve);
        h.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/api"; }

    public void stop() { http.stop(0); }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        if ("GET".equals(ex.getRequestMethod()) && ex.getRequestURI().getPath().startsWith("/upload/")) {
            Path p = FilesFamily.file(ex.getRequestURI().getPath());
            out = p != null && Files.isRegularFile(p) ? Files.readAllBytes(p) : new byte[0];
            if (out.length == 0) status = 404;
        } else if ("GET".equals(ex.getRequestMethod()) && ex.getRequestURI().getPath().endsWith("/barcode/goods/details")) {
            out = lookup(ex.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) bo.write(b, 0, n);
                out = dispatch(new String(bo.toByteArray(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    // the outside barcode service's GET (the app reaches it through Config.outside_url): the 50000 look-up as plain JSON
    synchronized String lookup(String query) {
        JsonObject req = new JsonObject();
        for (String kv : String.valueOf(query).split("&"))
            if (kv.indexOf('=') > 0) req.addProperty(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        try {
            return store.gson.toJson(handlers.get(50000).handle(store, null, req));
        } catch (Exception e) {
            return store.gson.toJson(Reply.fail(String.valueOf(e)));
        }
    }

    synchronized String dispatch(String body) {
        int code = 0;
        JsonObject res;
        try {
            JsonObject m = JsonParser.parseString(body).getAsJsonObject();
            code = m.get("msgtype").getAsInt();
            String c = m.get("content").getAsString();
            boolean enc = m.has("encode") && m.get("encode").getAsBoolean();
            JsonObject req = JsonParser.parseString(enc ? new String(Base64.getMimeDecoder().decode(c), StandardCharsets.UTF_8) : c).getAsJsonObject();
            Handler h = handlers.get(code);
            String token = req.has("token") && req.get("token").isJsonPrimitive() ? req.get("token").getAsString() : "";
            res = h == null ? Reply.fail("unknown message")
                    : h.handle(store, token.isEmpty() ? null : store.find("users", "token", token), req);
            if (res == null) res = Reply.fail("no reply");
        } catch (Exception e) {
            res = Reply.fail(String.valueOf(e));
        }
        JsonObject out = new JsonObject();
        out.addProperty("msgtype", code);
        out.addProperty("encode", true);
        out.addProperty("content", Base64.getEncoder().encodeToString(store.gson.toJson(res).getBytes(StandardCharsets.UTF_8)));
        return store.gson.toJson(out);
    }
}
