// Server replacement (stands in for the app's back end): uploaded files, kept under the folder of System property
// server.files (else a temp folder) and answered as /upload/<compid>/<name>.<ext>. WeChat media upload (uptype 1) is an
// outside service: the file is kept the same way and given a local media id.
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import static server.AuthFamily.auth;
import static server.Reply.num;
import static server.Reply.str;

final class FilesFamily {
    static final Path DIR = dir();

    static void register(Map<Integer, Handler> m) {
        m.put(7000, auth((s, u, r) -> {
            byte[] data = Base64.getMimeDecoder().decode(str(r, "filedata"));
            if (data.length == 0) return Reply.fail("文件为空");
            String ext = str(r, "extname").replaceAll("[^A-Za-z0-9]", ""), name = UUID.randomUUID().toString().replace("-", "");
            String path = "/upload/" + num(r, "compid") + "/" + name + (ext.isEmpty() ? "" : "." + ext);
            Path f = file(path);
            Files.createDirectories(f.getParent());
            Files.write(f, data);
            JsonObject o = Reply.ok();
            o.addProperty("filepathname", path);
            o.addProperty("fullimgurl", path);
            if (num(r, "uptype") == 1) o.addProperty("mediaid", "media-" + name);
            return o;
        }));
    }

    // the file behind an /upload/... path, null outside the folder
    static Path file(String path) {
        Path p = DIR.resolve(path.substring(1)).normalize();
        return p.startsWith(DIR) ? p : null;
    }

    private static Path dir() {
        try {
            String d = System.getProperty("server.files");
            return (d != null ? Files.createDirectories(Paths.get(d)) : Files.createTempDirectory("server-files")).toAbsolutePath().normalize();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
