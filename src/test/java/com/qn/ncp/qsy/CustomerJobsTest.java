package com.qn.ncp.qsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SearchView;

import com.google.gson.JsonObject;
import com.qn.lib.net.api.utils.MD5;
import com.qn.ncp.qsy.bll.EditType;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.PayType;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.ProductConfirmInfo;
import com.qn.ncp.qsy.bll.model.ProductInfo;
import com.qn.ncp.qsy.bll.request.LoginType;
import com.qn.ncp.qsy.bll.request.model.LoginResult;
import com.qn.ncp.qsy.ui.activity.SelectCustomerActivity;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.Test;

public class CustomerJobsTest extends AppRun {
    static final String MCH = "13800000001", BUYER = "13900000002";

    private Object call(Consumer<OnHttpRequestListener> c) {
        AtomicInteger code = new AtomicInteger();
        AtomicReference<Object> data = new AtomicReference<>();
        c.accept((k, d) -> { data.set(d); code.set(k); });
        for (long end = System.currentTimeMillis() + 10000; code.get() == 0 && System.currentTimeMillis() < end; )
            shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no answer", code.get() != 0);
        return data.get();
    }

    /** Logs in (reg 1 registers) as LoginActivity does, also as the account the start logs in with. */
    private LoginResult as(String name, String pass, int reg) {
        LoginResult u = (LoginResult) call(l -> Logic.getHandle().login(name, pass, LoginType.Account, reg, l));
        Storage.getHandle().setLoginUser(u);
        Storage.getHandle().setHasLogin(true);
        Storage.getHandle().setStoredUserCode(name);
        Storage.getHandle().setStoredPassword(MD5.getMessageDigest(pass.getBytes()));
        Storage.getHandle().setStoreLoginType(LoginType.Account);
        return u;
    }

    /** The buyer orders 2 of the merchant's own product (10 yuan each), unpaid; the merchant is logged in after. */
    private JsonObject customerOrder() {
        LoginResult buyer = as(BUYER, "buyer1", 1), mch = as(MCH, "shop01", 1);
        ProductInfo p = new ProductInfo();
        p.set_productname("五常大米");
        p.set_salefee(1000);
        call(l -> Logic.getHandle().modifyproduct(EditType.Add, p, l));
        List<JsonObject> sales = server.store.table("productsales");
        ProductConfirmInfo c = new ProductConfirmInfo();
        c.setProductsaleid(sales.get(sales.size() - 1).get("_id").getAsInt());
        c.setBuycount(2);
        as(BUYER, "buyer1", 0);
        call(l -> Logic.getHandle().createorderpay(2000, mch.getUnitid(), buyer.getUnitid(), 0, "", "杭州市文三路1号",
                PayType.WeiXin, Collections.singletonList(c), l));
        as(MCH, "shop01", 0);
        List<JsonObject> orders = server.store.table("corders");
        return orders.get(orders.size() - 1);
    }

    @Test
    public void j34ListSearchCallAndEditMyCustomer() {
        customerOrder();
        start();
        tap("main_my");
        tap("llmycustomer");
        ((SearchView) phone.find("searchview")).setQuery("1390000", true);
        phone.run(1000);
        tap("txPhone");
        assertEquals(Intent.ACTION_CALL, phone.outside.get(phone.outside.size() - 1).getAction());
        tap("txusername");
        tap("sjname");
        type("txcontent", "张三");
        tap("txHeaderRight");
        type("txdlmm", "杭州市文一路8号");
        tap("btnsave");
        assertEquals("保存成功", phone.toast());
        phone.run(2000);
        assertEquals(SelectCustomerActivity.class, phone.current().getClass());
        assertTrue(screen(), screen().contains("\"张三\"") && screen().contains("杭州市文一路8号"));
        assertEquals("张三", server.store.find("customers", "userid", 1).get("username").getAsString());
    }

    @Test
    public void explore() {
        customerOrder();
        start();
        tap("main_my");
        tap("llmycustomer");
        tap("txusername");
        System.out.println(screen());
        tap("llroll");
        System.out.println(screen());
        tap("赠送".equals("") ? "" : "txHeaderRight");
        System.out.println(screen());
        phone.back(); phone.back();
        tap("llyajin");
        System.out.println(screen());
        phone.back(); phone.back(); phone.back();
        tap("main_dan2");
        System.out.println(screen());
    }
}
