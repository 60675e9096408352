package com.qn.ncp.qsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;

public class ShopJobsTest extends AppRun {
    private void openShop() {
        account("13800000001", "secret1");
        start();
        tap("main_shangpu");
    }

    private void addPlatformProduct(String name) {
        tap("txHeaderRight");
        tap("btnselect");
        tap("\"" + name + "\"");
        tap("txSearch");
    }

    @Test
    public void j28AddsAPlatformProductToMyShop() {
        openShop();
        tap("txHeaderRight");
        tap("btnselect");
        tap("txSearch");
        assertEquals("请选择要销售的商品", phone.toast());
        tap("\"五常稻花香大米\"");
        tap("txSearch");
        List<JsonObject> mine = server.store.table("mchproducts");
        assertEquals(1, mine.size());
        assertEquals("五常稻花香大米", mine.get(0).get("_productname").getAsString());
        assertTrue(screen(), screen().contains("五常稻花香大米"));
        assertEquals("添加商品成功,刷新界面显示", phone.toast());
    }

    @Test
    public void j27ListsAndUnlistsMyShopProducts() {
        openShop();
        addPlatformProduct("五常稻花香大米");
        tap("txupdown");
        assertEquals(1, server.store.table("mchproducts").get(0).get("_isup").getAsInt());
        tap("\"未上架\"");
        assertTrue(screen(), !screen().contains("五常稻花香大米"));
        tap("\"已上架\"");
        tap("\"下架\"");
        assertEquals(0, server.store.table("mchproducts").get(0).get("_isup").getAsInt());
        System.out.println(screen());
    }
}
