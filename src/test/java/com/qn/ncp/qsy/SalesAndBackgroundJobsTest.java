package com.qn.ncp.qsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonParser;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.ui.activity.MainActivity;
import com.qn.ncp.qsy.ui.activity.SelectUserTypeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.Store;

public class SalesAndBackgroundJobsTest extends AppRun {
    /** A dealer (unit 4 of the platform data, owner role 1) with one order paid today by unit 2, chosen as 经销商. */
    private void dealer() {
        account("13800000003", "secret1");
        server.store.find("users", "loginname", "13800000003").addProperty("unitid", 4);
        server.store.find("users", "loginname", "13800000003").addProperty("rolecode", 1);
        server.store.table("corders").add(JsonParser.parseString("{\"id\":1,\"ordercode\":\"A1\",\"salecompid\":4,\"orderusercompid\":2,"
                + "\"orderusercompname\":\"杭州绿源果蔬经销部\",\"orderstatus\":1,\"realfee\":11600,\"totalfee\":11600,\"ordertime\":\""
                + Store.now() + "\",\"sublist\":[{\"id\":1,\"productsaleid\":1,\"productname\":\"五常稻花香大米\",\"buycount\":2,\"totalfee\":11600}]}").getAsJsonObject());
        start();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), SelectUserTypeActivity.class), false);
        phone.run(500);
        tap("btnjxs");
    }

    @Test
    public void explore() {
        dealer();
        System.out.println(screen());
        tap("main_home");
        System.out.println(screen());
        tap("\"五常稻花香大米\"");
        System.out.println(screen());
        phone.back();
        tap("main_dan1");
        System.out.println(screen());
    }
}
