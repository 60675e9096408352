package com.qn.ncp.qsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BuyerJobsTest extends AppRun {
    @Test
    public void explore() {
        account("13800000011", "secret1");
        start();
        System.out.println(screen());
        tap("txptsp");
        System.out.println(screen());
    }
}
