// Host part, not the app: the start. Starts the server replacement on this machine (port from -Dserver.port),
// points the app at it, runs the phone's session (Session) under Robolectric and stops the server at the end.
package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import server.Server;

public class Start {
    public static void main(String[] args) throws Exception {
        Server server = Server.start(Integer.getInteger("server.port", 8080));
        System.setProperty("server.url", server.url());
        System.out.println("server replacement: " + server.url());
        Result r = new JUnitCore().run(Session.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
