/*
 * Drives a buyer's jobs through the app screens against the in-process server. Each test first
 * registers and starts as buyer 13800000011 through buyer(), then taps views by id. It then checks
 * both what the screen shows and the rows the server store now holds. orderFromDetail is shared by
 * the order and payment tests, and it leaves the app on the pay-type screen with an unpaid order.
 */
package com.qn.ncp.qsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonObject;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.qn.ncp.qsy.ui.activity.ConfirmOrderActivity;
import com.qn.ncp.qsy.ui.activity.GWCActivity;
import com.qn.ncp.qsy.ui.activity.MyCardRollActivity;
import com.qn.ncp.qsy.ui.activity.ScanResultActivity;
import com.qn.ncp.qsy.ui.activity.SelectPayTypeActivity;

import org.junit.Test;

public class BuyerJobsTest extends AppRun {
    /**
     * Registration has to come before start(), so the launch finds stored credentials and logs
     * straight in.
     */
    private void buyer() {
        account("13800000011", "secret1");
        start();
    }

    private String text(String id) { return String.valueOf(((android.widget.TextView) phone.find(id)).getText()); }

    /** The buyer's users row (the data file holds other users before it). */
    private JsonObject me() { return server.store.find("users", "loginname", "13800000011"); }

    /**
     * Returns the first cart row, or null on an empty gwc table rather than throwing.
     */
    private JsonObject cartLine() { return server.store.table("gwc").isEmpty() ? null : server.store.table("gwc").get(0); }

    /** Home's first product row → detail → quantity 2 → "立即购买" → "提交订单": an unpaid order of 116.00 awaits payment. */
    private JsonObject orderFromDetail() {
        tap("llproduct");
        tap("iv_add");
        tap("txbuy");
        // The confirm screen must be current before the total is read; otherwise text() would look
        // up txtotalfee on the detail screen.
        assertEquals(ConfirmOrderActivity.class, phone.current().getClass());
        assertEquals("116.00", text("txtotalfee"));
        tap("txstartbtn");
        assertEquals(SelectPayTypeActivity.class, phone.current().getClass());
        return server.store.find("corders", "loginname", "13800000011");
    }

    @Test
    public void browseProductsByClassWithSideMenuAndSearch() {
        buyer();
        // The class pick narrows the list to 大米. The search term 长粒 then narrows it further, so a
        // rice product without that term drops out.
        tap("txptsp");
        tap("txHeaderRight");
        tap("\"大米\"");
        assertEquals("大米", text("txHeaderTitle"));
        assertNotNull(phone.find("\"五常稻花香大米\""));
        assertNull(phone.find("\"赣南脐橙\""));
        // The query is submitted through the keyboard's search action, as a user pressing search
        // would submit it.
        phone.ime("searchEditText", "长粒", EditorInfo.IME_ACTION_SEARCH);
        assertNotNull(phone.find("\"五常长粒香米\""));
        assertNull(phone.find("\"五常稻花香大米\""));
    }

    @Test
    public void searchProducts() {
        buyer();
        tap("mainSearchText");
        phone.ime("searchEditText1", "大蒜", EditorInfo.IME_ACTION_SEARCH);
        assertNotNull(phone.find("\"金乡紫皮大蒜\""));
        assertNull(phone.find("\"五常稻花香大米\""));
    }

    @Test
    public void specialOfferEventsListAndAddToCart() {
        buyer();
        tap("txNewItems");
        assertNotNull(phone.find("\"每满5箱送1箱\""));
        assertNotNull(phone.find("\"新年特惠\""));
        // The second event-list row is an event product, so the cart row records both its sale id
        // 6 and event id 1.
        tap("llupproduct#2");
        assertEquals("已加入购物车", phone.toast());
        assertEquals(6, cartLine().get("_productsaleid").getAsInt());
        assertEquals(1, cartLine().get("_eventid").getAsInt());
    }

    @Test
    public void productDetailShowsProductAndRunningEvent() {
        buyer();
        tap("txptsp");
        tap("txHeaderRight");
        tap("\"水果\"");
        tap("llproduct");
        assertEquals("赣南脐橙-5kg/箱", text("txnametype"));
        assertEquals("38.00", text("txfee"));
        assertEquals("杭州绿源果蔬经销部", text("txdetailjxs"));
        assertEquals("水果", text("txdetaillb"));
        assertEquals("赣南脐橙限时特价", text("txdetailhdmc"));
    }

    @Test
    public void addProductToCartFromListAndDetail() {
        buyer();
        tap("llupproduct");
        assertEquals("已加入购物车", phone.toast());
        assertEquals(1, cartLine().get("_buycount").getAsInt());
        tap("llproduct");
        tap("iv_add");
        tap("iv_add");
        tap("txAddgwc");
        // The detail page adds to the line the list already created: the table still holds one
        // row, and its count is 3.
        assertEquals(1, server.store.table("gwc").size());
        assertEquals(3, cartLine().get("_buycount").getAsInt());
    }

    @Test
    public void buyNowCreatesAnUnpaidOrder() {
        buyer();
        JsonObject o = orderFromDetail();
        assertEquals(0, o.get("orderstatus").getAsInt());
        assertEquals(11600, o.get("realfee").getAsInt());
        // Placing the order already lowers stock: sale 1's _storenums is 498 right after the order
        // of 2, before any payment.
        assertEquals(498, server.store.find("productsales", "_id", 1).get("_storenums").getAsInt());
        assertEquals("116.00", text("txpayfee"));
    }

    @Test
    public void manageCartAndCheckOut() {
        buyer();
        tap("txptsp");
        tap("llupproduct");
        tap("llupproduct#2");
        // Going back from the list returns to home. The cart entry is then reached by clicking the
        // last child of the activity's content root.
        phone.back();
        ViewGroup content = phone.current().findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        // Runs the phone for a second so the cart screen finishes starting and loading before its
        // class is checked.
        phone.run(1000);
        assertEquals(GWCActivity.class, phone.current().getClass());
        tap("iv_add");
        assertEquals(2, server.store.find("gwc", "_productsaleid", 2).get("_buycount").getAsInt());
        // Deleting the second cart line asks for confirmation, and the gwc row is gone once 确认 is
        // tapped.
        tap("txdelgwc#2");
        tap("\"确认\"");
        assertEquals(1, server.store.table("gwc").size());
        tap("ckcompname");
        tap("tv_go_to_pay");
        tap("txstartbtn");
        assertEquals(SelectPayTypeActivity.class, phone.current().getClass());
        // Checkout empties the server cart, and the new order holds just the one line left after
        // the deletion.
        assertEquals(0, server.store.table("gwc").size());
        assertEquals(1, server.store.find("corders", "loginname", "13800000011").getAsJsonArray("sublist").size());
    }

    @Test
    public void payAnOrderWithWeChatOrAbcStaysUnpaid() {
        buyer();
        JsonObject o = orderFromDetail();
        tap("paytype_of_nonghang");
        tap("paytype_of_weixin");   // WeChat unchecks ABC, so ABC can be picked again below
        tap("btn_pay_submit");
        assertEquals("支付已创建，等待付款", phone.toast());
        tap("paytype_of_nonghang");
        tap("btn_pay_submit");
        assertEquals(SelectPayTypeActivity.class, phone.current().getClass());
        // The second payments row is the ABC attempt, with paytype 4 and status 0, and the order
        // itself stays at orderstatus 0.
        assertEquals(4, server.store.table("payments").get(1).get("paytype").getAsInt());
        assertEquals(0, server.store.table("payments").get(1).get("status").getAsInt());
        assertEquals(0, o.get("orderstatus").getAsInt());
        phone.back();
        // Leaving the pay screen without paying shows the 15-minute reminder toast.
        assertEquals("订单已创建，请在15分钟内支付", phone.toast());
    }

    @Test
    public void purchaseOrdersPayUnpaidAndConfirmReceipt() {
        buyer();
        JsonObject o = orderFromDetail();
        phone.back();
        phone.back();
        tap("main_dan1");
        // Pulling the list refreshes it so the new order appears.
        phone.pull("dingdanRecyclerview");
        assertNotNull(phone.find("\"" + o.get("ordercode").getAsString() + "\""));
        tap("txpaystatus");
        assertEquals(SelectPayTypeActivity.class, phone.current().getClass());
        assertEquals("116.00", text("txpayfee"));
        phone.back();
        o.addProperty("orderstatus", 3); // the seller delivered it
        tap("\"待确认\"");
        tap("txstartbtn");
        // Passing screen() as the message prints the whole screen when no dialog is shown.
        assertNotNull(screen(), phone.dialog());
        tap("\"确认\"");
        // The test holds the store's own row, so the status change from 3 to 4 made by the server
        // shows in o directly.
        assertEquals(4, o.get("orderstatus").getAsInt());
    }

    @Test
    public void myCoupons() {
        buyer();
        JsonObject roll = new JsonObject();
        roll.addProperty("id", 1);
        // The coupon row is tied to the buyer through the users row's id, so the coupon list for
        // the logged-in buyer can show it.
        roll.addProperty("_userid", me().get("id").getAsInt());
        roll.addProperty("_mchid", 4);
        roll.addProperty("_productrollname", "大米兑换券");
        roll.addProperty("_sendunitname", "萧山粮油副食批发");
        server.store.table("customerrolls").add(roll);
        tap("main_my");
        tap("llmycardroll");
        assertEquals(MyCardRollActivity.class, phone.current().getClass());
        assertNotNull(phone.find("txrollname"));
    }

    @Test
    public void scanBarcodeLooksUpTheServersBarcodeLibrary() {
        buyer();
        tap("txqrcodescan");
        assertTrue(phone.current() instanceof CaptureActivity);
        phone.scan("6920000000017");
        assertEquals(ScanResultActivity.class, phone.current().getClass());
        assertNotNull(phone.find("\"五常稻花香大米\""));
        // A successful scan also records the scanning user's id on the barcode row.
        assertEquals(me().get("id"), server.store.find("barcodes", "brcode", "6920000000017").get("userid"));
        tap("txHeaderBack");
        tap("txqrcodescan");
        phone.scan("6920000000099");
        // A code absent from the server's barcode library is reported by a toast.
        assertEquals("条码库中没有该商品", phone.toast());
    }
}
