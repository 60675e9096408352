package com.qn.ncp.qsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.ui.activity.MainActivity;

import org.junit.Test;

public class StartTest extends AppRun {
    @Test
    public void splashMovesOnAndAutoLoginLogsInWithTheStoredAccount() {
        account("13800000001", "secret1");
        start();
        assertEquals(MainActivity.class, phone.current().getClass());
        assertTrue(Storage.getHandle().isHasLogin());
        assertEquals("13800000001", Storage.getHandle().getLoginUser().getLoginname());
    }
}
