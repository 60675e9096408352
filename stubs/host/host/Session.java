// Host part, not the app: the phone's session for the start. Boots Robolectric (the app's host) on the
// manifest's launcher and takes one command a line from the file named by -Dphone.commands, else standard input:
// screen | tap ID | tap "TEXT"[#N] | longtap ID | type ID TEXT | search ID TEXT | pull ID | back | wait MS
// | scan TEXT | pick FILE | shot FILE.png | start ACTIVITY [KEY=VALUE...] | launch
// The app's System.exit ends its process, not the session: the server and the settings file stay, and
// `launch` starts the app again from its launcher.
package host;

import android.view.inputmethod.EditorInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.security.Permission;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Session {
    /** The app called System.exit. */
    static class Exit extends SecurityException {
        Exit(int status) { super("exit " + status); }
    }

    @Test
    public void use() throws Exception {
        String file = System.getProperty("phone.commands");
        BufferedReader in = new BufferedReader(file == null ? new InputStreamReader(System.in, "UTF-8") : new FileReader(file));
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission p) { }
            @Override public void checkExit(int status) { throw new Exit(status); }
        });
        try {
            run(in);
        } finally {
            System.setSecurityManager(before);
        }
    }

    private void run(BufferedReader in) throws Exception {
        Phone phone = Phone.start();
        System.out.println("ready: " + phone.current().getClass().getSimpleName());
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("//")) continue;
            System.out.println("> " + line);
            String[] p = line.split(" ", 3);
            try {
                switch (p[0]) {
                    case "screen": System.out.print(phone.screen()); break;
                    case "tap": phone.tap(line.substring(4).trim()); break;
                    case "longtap": phone.longTap(line.substring(8).trim()); break;
                    case "type": phone.type(p[1], p.length > 2 ? p[2] : ""); break;
                    case "search": phone.ime(p[1], p.length > 2 ? p[2] : "", EditorInfo.IME_ACTION_SEARCH); break;
                    case "pull": phone.pull(p[1]); break;
                    case "back": phone.back(); break;
                    case "wait": phone.run(Long.parseLong(p[1])); break;
                    case "scan": phone.scan(line.substring(5).trim()); break;
                    case "pick": phone.pick(new File(line.substring(5).trim())); break;
                    case "shot": phone.shot(p[1]); System.out.println("saved " + p[1]); break;
                    case "start": {
                        Map<String, String> extras = new LinkedHashMap<>();
                        String[] w = line.split(" +");
                        for (int k = 2; k < w.length; k++) {
                            String[] kv = w[k].split("=", 2);
                            extras.put(kv[0], kv.length > 1 ? kv[1] : "");
                        }
                        phone.start(w[1], extras);
                        break;
                    }
                    case "launch":
                        if (phone.current() != null) phone.end();
                        phone.launch();
                        System.out.println("ready: " + phone.current().getClass().getSimpleName());
                        break;
                    default: System.out.println("unknown command: " + p[0]);
                }
            } catch (RuntimeException e) {
                Throwable t = e;
                while (t != null && !(t instanceof Exit)) t = t.getCause();
                if (t == null) System.out.println("! " + e);
                else {
                    phone.end();
                    System.out.println("app ended (" + t.getMessage() + "); `launch` starts it again");
                }
            }
        }
    }
}
