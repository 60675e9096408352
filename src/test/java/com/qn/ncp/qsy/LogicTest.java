/*
 * Checks that Logic.login reports code 20000 through its callback when nothing listens at the
 * configured server address.
 */
package com.qn.ncp.qsy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qn.lib.net.api.bll.Config;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.request.LoginType;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogicTest {

    @Test
    public void loginWithNoServerListeningReportsNetworkFailure() throws Exception {
        int port;
        // Binding port 0 takes a free port from the OS. Closing the socket right away leaves that
        // port with no listener.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Config.server_url = "http://127.0.0.1:" + port + "/api";
        AtomicInteger code = new AtomicInteger();
        Logic.getHandle().login("user", "pass", LoginType.Account, 0, (c, data) -> code.set(c));
        // Polls for up to ten seconds, idling the main looper so the callback posted there runs
        // and sleeping so the request thread gets time.
        for (long end = System.currentTimeMillis() + 10000; code.get() == 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(20000, code.get());
    }
}
