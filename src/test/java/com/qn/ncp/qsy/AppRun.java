package com.qn.ncp.qsy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qn.lib.net.api.bll.Config;
import com.qn.lib.net.api.utils.MD5;
import com.qn.ncp.qsy.bll.AppConfig;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.request.LoginType;
import com.qn.ncp.qsy.utils.MyLocation;

import host.Phone;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Server;

/** Set-up of the job tests: the server replacement in-process on a free port, the app pointed at it, the phone. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    protected Server server;
    protected Phone phone;

    /** A fresh phone each test: the app's singletons and its settings file would outlive the test before. */
    @Before
    public void startServer() throws Exception {
        Storage.setInstance(null);
        new File(AppConfig.ConfigFile).delete();
        Field loc = MyLocation.class.getDeclaredField("instance");
        loc.setAccessible(true);
        loc.set(null, null);
        server = Server.start(0);
        Config.server_url = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Registers an account through Logic.login (isreg 1) and stores it as LoginActivity does, so the start logs in. */
    protected void account(String name, String pass) {
        AtomicInteger code = new AtomicInteger();
        Logic.getHandle().login(name, pass, LoginType.Account, 1, (c, d) -> code.set(c));
        for (long end = System.currentTimeMillis() + 10000; code.get() == 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1000, code.get());
        Storage.getHandle().setStoredUserCode(name);
        Storage.getHandle().setStoredPassword(MD5.getMessageDigest(pass.getBytes()));
        Storage.getHandle().setStoreLoginType(LoginType.Account);
    }

    /** Starts the app from its launcher, as a phone would. */
    protected Phone start() {
        return phone = Phone.start();
    }

    protected void tap(String what) { phone.tap(what); }

    protected void type(String id, String text) { phone.type(id, text); }

    protected String screen() { return phone.screen(); }
}
