package com.qn.ncp.qsy;

import org.junit.Test;

public class ShopJobsTest extends AppRun {
    @Test
    public void explore() {
        account("13800000001", "secret1");
        start();
        tap("main_shangpu");
        System.out.println(screen());
        tap("txHeaderRight");
        System.out.println(screen());
    }
}
