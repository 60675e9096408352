package com.qn.ncp.qsy;

import org.junit.Test;

public class StartJobsTest extends AppRun {
    @Test
    public void explore() {
        account("13800000001", "secret1");
        start();
        System.out.println("=== START\n" + screen());
        for (String t : new String[]{"main_dan1", "main_shangpu", "main_dan2", "main_my"}) {
            tap(t);
            System.out.println("=== " + t + "\n" + screen());
        }
        tap("main_home");
        tap("index_home_tip");
        System.out.println("=== share\n" + screen());
        tap("main_my");
        tap("llautostart");
        System.out.println("=== autostart " + phone.outside + "\n" + screen());
        tap("txys");
        System.out.println("=== ys\n" + screen());
        phone.back();
        tap("llhisorder");
        System.out.println("=== clear\n" + screen());
        phone.back();
        System.out.println("=== back1\n" + screen());
        phone.back();
        System.out.println("=== back2\n" + screen());
    }
}
