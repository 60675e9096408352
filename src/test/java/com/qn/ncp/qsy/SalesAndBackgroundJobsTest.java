package com.qn.ncp.qsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.ui.activity.MainActivity;
import com.qn.ncp.qsy.ui.activity.SelectUserTypeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SalesAndBackgroundJobsTest extends AppRun {
    @Test
    public void j52ChoosingDealerOpensTheSalesHome() {
        account("13800000001", "secret1");
        start();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), SelectUserTypeActivity.class), false);
        phone.run(500);
        System.out.println(screen());
        tap("btnjxs");
        System.out.println(screen());
        tap("main_home");
        System.out.println(screen());
        System.out.println(server.store.table("users"));
        System.out.println(server.store.table("units"));
    }
}
