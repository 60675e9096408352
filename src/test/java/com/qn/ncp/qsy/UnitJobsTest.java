package com.qn.ncp.qsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qn.ncp.qsy.ui.activity.WebActivity;

import org.junit.Test;

public class UnitJobsTest extends AppRun {
    @Test
    public void j48BrowsePlatformDealersAndOpenOnesPage() {
        account("13800000048", "secret48");
        start();
        System.out.println(screen());
        tap("txrzqy");
        System.out.println(screen());
        tap("\"萧山粮油副食批发\"");
        System.out.println(screen());
        assertEquals(WebActivity.class, phone.current().getClass());
        assertEquals("about/dealer4.htm", phone.current().getIntent().getStringExtra("url"));
    }

    @Test
    public void j47ApplyToSellForADealer() {
        account("13800000047", "secret47");
        start();
        tap("txapply");
        System.out.println(screen());
        tap("txHeaderRight");
        System.out.println(screen());
        tap("\"余杭鲜禽蛋品商行\"");
        tap("txHeaderRight");
        System.out.println(screen());
    }
}
