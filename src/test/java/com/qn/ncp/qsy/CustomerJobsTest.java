/*
 * Drives a merchant's customer and order jobs against the in-process server. Setup goes straight
 * through Logic: call() runs one request and waits for its callback, and as() logs in and stores
 * credentials. order() has the buyer order the merchant's new product, and fresh() then drops the
 * in-memory login so start() logs in again from the stored account. Each test then works the
 * screens and checks the store rows. Tests often edit an order row directly to reach a status that
 * no app message produces.
 */
package com.qn.ncp.qsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qn.lib.net.api.utils.MD5;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.ncp.qsy.bll.EditType;
import com.qn.ncp.qsy.bll.Logic;
import com.qn.ncp.qsy.bll.OptType;
import com.qn.ncp.qsy.bll.PayType;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.MchProductRollInfo;
import com.qn.ncp.qsy.bll.model.ProductConfirmInfo;
import com.qn.ncp.qsy.bll.model.ProductInfo;
import com.qn.ncp.qsy.bll.request.LoginType;
import com.qn.ncp.qsy.bll.request.model.LoginResult;
import com.qn.ncp.qsy.ui.activity.CustomerRollActivity;
import com.qn.ncp.qsy.ui.activity.OrderDetailActivity;
import com.qn.ncp.qsy.ui.activity.SelectCustomerActivity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.Test;

public class CustomerJobsTest extends AppRun {
    /**
     * MCH is the merchant account, and BUYER is the customer who orders from it. Both are
     * registered through as(..., 1) before use.
     */
    static final String MCH = "13800000001", BUYER = "13900000002";

    private Object call(Consumer<OnHttpRequestListener> c) {
        AtomicInteger code = new AtomicInteger();
        AtomicReference<Object> data = new AtomicReference<>();
        // data is set before code, so once the loop sees a nonzero code the payload is already in
        // place.
        c.accept((k, d) -> { data.set(d); code.set(k); });
        // Waits at most ten seconds, idling the main looper so the callback posted there can run.
        for (long end = System.currentTimeMillis() + 10000; code.get() == 0 && System.currentTimeMillis() < end; )
            shadowOf(Looper.getMainLooper()).idle();
        // A zero code means no callback came within the timeout, so the test fails here instead of
        // returning null data.
        assertTrue("no answer", code.get() != 0);
        return data.get();
    }

    /** Logs in (reg 1 registers) as LoginActivity does, also as the account the start logs in with. */
    private LoginResult as(String name, String pass, int reg) {
        LoginResult u = (LoginResult) call(l -> Logic.getHandle().login(name, pass, LoginType.Account, reg, l));
        // Sets the in-memory user and login flag along with the stored name, MD5 password and
        // login type. Screens then see a logged-in user, and a later start() can log in again.
        Storage.getHandle().setLoginUser(u);
        Storage.getHandle().setHasLogin(true);
        Storage.getHandle().setStoredUserCode(name);
        Storage.getHandle().setStoredPassword(MD5.getMessageDigest(pass.getBytes()));
        Storage.getHandle().setStoreLoginType(LoginType.Account);
        return u;
    }

    /** order(), then a fresh start as the merchant. */
    private JsonObject customerOrder() {
        JsonObject o = order();
        fresh();
        return o;
    }

    /** A fresh start: only the stored account is kept, the start logs in with it. */
    private void fresh() {
        // Clearing the user and the flag while keeping the stored credentials makes the next
        // start() go through the app's own login.
        Storage.getHandle().setLoginUser(null);
        Storage.getHandle().setHasLogin(false);
    }

    /** The buyer orders 2 of the merchant's own product (10 yuan each), unpaid, through Logic; the merchant is logged in after. */
    private JsonObject order() {
        // Both accounts are registered, and the merchant is logged in last, so the product added
        // next belongs to it.
        LoginResult buyer = as(BUYER, "buyer1", 1), mch = as(MCH, "shop01", 1);
        ProductInfo p = new ProductInfo();
        p.set_productname("五常大米");
        p.set_salefee(1000);
        // The price is 1000 fen (10 yuan). The product's sale row is the newest productsales row,
        // which is why the last one is taken.
        call(l -> Logic.getHandle().modifyproduct(EditType.Add, p, l));
        List<JsonObject> sales = server.store.table("productsales");
        ProductConfirmInfo c = new ProductConfirmInfo();
        c.setProductsaleid(sales.get(sales.size() - 1).get("_id").getAsInt());
        c.setBuycount(2);
        // The buyer logs back in with reg 0 because the order is created as the current user.
        as(BUYER, "buyer1", 0);
        // 2000 fen is the total for 2 × 1000 fen. The merchant's unit is passed as the seller and
        // the buyer's unit as the orderer.
        call(l -> Logic.getHandle().createorderpay(2000, mch.getUnitid(), buyer.getUnitid(), 0, "", "杭州市文三路1号",
                PayType.WeiXin, Collections.singletonList(c), l));
        // Ending as the merchant leaves its login in Storage for the tests that work its screens.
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
        // The phone records intents sent out of the app, and the last one must be a call intent.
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
        // After saving, the app is back on the customer list, which shows the new name and
        // address.
        assertTrue(screen(), screen().contains("\"张三\"") && screen().contains("杭州市文一路8号"));
        int buyer = server.store.find("users", "loginname", BUYER).get("id").getAsInt();
        // The server keeps the edited name in the customers row keyed by the buyer's user id.
        assertEquals("张三", server.store.find("customers", "userid", buyer).get("username").getAsString());
    }

    /** From MyFragment to the first customer's EditCustomerActivity. */
    private void openCustomer() {
        start();
        tap("main_my");
        tap("llmycustomer");
        tap("txusername");
    }

    @Test
    public void j35GiveCouponsToACustomer() {
        order();
        MchProductRollInfo roll = new MchProductRollInfo();
        roll.setProductrollname("大米兑换券");
        roll.setStorenum(10);
        call(l -> Logic.getHandle().addmchroll(roll, OptType.Add, l));
        fresh();
        openCustomer();
        tap("llroll");
        tap("txHeaderRight");
        tap("llproduct");
        tap("txHeaderRight");
        // Every edit text on the count screen gets 3, so the gift count is 3 whichever field holds
        // it.
        for (View v : phone.views()) if (v instanceof EditText) ((EditText) v).setText("3");
        tap("\"确定\"");
        assertEquals("赠送成功", phone.toast());
        assertEquals(CustomerRollActivity.class, phone.current().getClass());
        assertTrue(screen(), screen().contains("大米兑换券"));
        assertEquals(3, server.store.table("customerrolls").get(0).get("_rollcount").getAsInt());
        // Coupons move from merchant stock to the customer: 10 in stock minus 3 given leaves 7,
        // and the customer row holds 3.
        assertEquals(7, server.store.table("mchrolls").get(0).get("storenum").getAsInt());
    }

    @Test
    public void j36RefundACustomersDeposit() {
        JsonObject order = customerOrder();
        JsonObject yj = new JsonObject();   // no message of the app creates a customer's deposit: the store gets one
        yj.addProperty("id", 1);
        yj.addProperty("userid", order.get("userid").getAsInt());
        yj.addProperty("mchid", order.get("salecompid").getAsInt());
        yj.addProperty("productyjname", "净水机押金");
        yj.addProperty("buycount", 1);
        // totalfee is in fen, so 50000 shows as 500.00 yuan in the refund toast.
        yj.addProperty("totalfee", 50000);
        yj.addProperty("yjstatus", 0);
        server.store.table("customeryj").add(yj);
        openCustomer();
        tap("llyajin");
        tap("txtuihuan");
        tap("\"确认\"");
        assertEquals("已退还押金500.00元", phone.toast());
        // The row added above is changed in place, and yjstatus 1 marks it refunded.
        assertEquals(1, yj.get("yjstatus").getAsInt());
        tap("txtuihuan");
        // A second refund of the same deposit is refused with a toast.
        assertEquals("客户押金已退还", phone.toast());
    }

    @Test
    public void j37DeliverMyselfAndMarkArrived() {
        JsonObject o = customerOrder();
        o.addProperty("orderstatus", 1);   // the billing stand-in never pays: the test marks the order paid
        start();
        tap("main_dan2");
        tap("\"已支付\"");
        tap("txphone");
        assertEquals(Intent.ACTION_CALL, phone.outside.get(phone.outside.size() - 1).getAction());
        tap("\"配送\"");
        tap("\"我去配送\"");
        assertEquals("配送成功", phone.toast());
        // Self-delivery moves the status from 1 to 2 and sets driverid to the merchant's own user
        // id.
        assertEquals(2, o.get("orderstatus").getAsInt());
        assertEquals(Storage.getHandle().getLoginUser().getUserid(), o.get("driverid").getAsInt());
        tap("\"配送中\"");
        tap("\"到货\"");
        tap("\"是\"");
        assertEquals(3, o.get("orderstatus").getAsInt());
        // Once the status is 3, the order no longer offers the arrival button.
        assertEquals(null, phone.find("\"到货\""));
    }

    @Test
    public void j38ChangeThePriceOfAnUnpaidOrder() {
        JsonObject o = customerOrder();
        start();
        tap("main_dan2");
        tap("\"已支付\"");
        tap("\"未支付\"");
        tap("txrefuse");
        // 19.9 yuan is stored as 1990 fen in realfee.
        type("txcontent", "19.9");
        tap("txHeaderRight");
        assertEquals(screen(), "订单修改成功，请通知客户支付", phone.toast());
        assertEquals(1990, o.get("realfee").getAsInt());
        assertTrue(screen(), screen().contains("19.90"));
    }

    @Test
    public void j39RefundAPaidOrder() {
        JsonObject o = customerOrder();
        o.addProperty("orderstatus", 1);   // the billing stand-in never pays: the test marks the order paid
        start();
        tap("main_dan2");
        tap("\"已支付\"");
        tap("txrefuse");
        tap("\"退款\"");
        // The refund sets orderstatus 5, and the order drops off the paid list, leaving no order
        // code view.
        assertEquals(5, o.get("orderstatus").getAsInt());
        assertEquals(null, phone.find("txordercode"));
    }

    @Test
    public void j40AddADriver() {
        as(MCH, "shop01", 1);
        fresh();
        start();
        tap("main_my");
        tap("llmysiji");
        tap("txHeaderRight");
        // Picks the driver role, which the saved users row later shows as rolecode 4.
        tap("\"配送司机\"");
        tap("sjname");
        type("txcontent", "李师傅");
        tap("txHeaderRight");
        tap("llphone");
        type("login_phone", "13700000003");
        tap("txyzmbtn");
        // Polls for up to ten seconds until the send toast appears; only then is the code in the
        // sms table.
        for (long end = System.currentTimeMillis() + 10000; !"发送成功".equals(phone.toast()) && System.currentTimeMillis() < end; )
            phone.run(100);   // the code is read once the server's reply is in
        // The verification code is read from the server's sms row for that phone and typed as a
        // driver would type it.
        type("txyzhint", server.store.find("sms", "phone", "13700000003").get("code").getAsString());
        tap("btnlogin");
        type("txdlmm", "123456");
        tap("btnsave");
        assertEquals("保存成功", phone.toast());
        JsonObject d = server.store.find("users", "loginname", "13700000003");
        assertEquals("李师傅", d.get("nickname").getAsString());
        assertEquals(4, d.get("rolecode").getAsInt());
        // Pulling the driver list refreshes it so the new driver appears.
        phone.pull("shRecyclerView");
        assertTrue(screen(), screen().contains("李师傅"));
    }

    @Test
    public void j41PayAStaffCommission() {
        JsonObject o = customerOrder();
        JsonObject me = server.store.find("users", "loginname", MCH);
        o.addProperty("orderstatus", 1);   // the billing stand-in never pays: the test marks the order paid
        o.addProperty("driverid", me.get("id").getAsInt());   // a delivered order with a 3 yuan delivery commission
        o.addProperty("sendshtc", 300);
        start();
        tap("main_home");
        tap("txbrief");
        assertTrue(screen(), screen().contains("3.00"));   // the default range is queried on opening
        tap("\"未发放\"");
        assertTrue(screen(), screen().contains("3.00"));
        tap("txygname");
        tap("\"确认\"");
        // Confirming writes exactly one commission record, paid to the merchant who was set as the
        // driver.
        assertEquals(1, server.store.table("pushfeesent").size());
        assertEquals(me.get("id"), server.store.table("pushfeesent").get(0).get("ygid"));
        assertTrue(screen(), screen().contains("已发放"));
        phone.back();
        tap("txbrief");
        assertTrue(screen(), screen().contains("txygname"));   // opened again, 全部 still lists the sent commission
    }

    @Test
    public void j42OrderStatistics() {
        JsonObject o = customerOrder();
        o.addProperty("orderstatus", 1);   // the billing stand-in never pays: the test marks the order paid
        start();
        tap("main_my");
        tap("llmyorders");
        tap("txrefreshorder");
        // One paid order of 2000 fen gives a count of 1 and a total of 20.00.
        assertEquals("1", ((TextView) phone.find("txordercount")).getText().toString());
        assertEquals("20.00", ((TextView) phone.find("txtotalfee")).getText().toString());
        tap("txordercode");
        assertEquals(OrderDetailActivity.class, phone.current().getClass());
        assertTrue(screen(), screen().contains("五常大米"));
    }
}
