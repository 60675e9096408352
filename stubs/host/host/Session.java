// Host part, not the app: the phone's session for the start. Boots Robolectric (the app's host) on the
// manifest's launcher and takes one command a line from the file named by -Dphone.commands, else standard input:
// screen | tap ID | tap "TEXT"[#N] | type ID TEXT | back | wait MS | scan TEXT | shot FILE.png
package host;

import android.view.View;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Session {
    @Test
    public void use() throws Exception {
        String file = System.getProperty("phone.commands");
        BufferedReader in = new BufferedReader(file == null ? new InputStreamReader(System.in, "UTF-8") : new FileReader(file));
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
                    case "type": phone.type(p[1], p.length > 2 ? p[2] : ""); break;
                    case "back": phone.back(); break;
                    case "wait": phone.run(Long.parseLong(p[1])); break;
                    case "scan": phone.scan(line.substring(5).trim()); break;
                    case "shot": phone.shot(p[1]); System.out.println("saved " + p[1]); break;
                    default: System.out.println("unknown command: " + p[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
        }
    }
}
