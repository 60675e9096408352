/*
 * Covers the dealer's sales screens, screen-level callbacks and background features. dealer()
 * registers an account and turns its users row into the owner of unit 4. It also adds one order
 * paid today and picks the dealer type, so the sales home has data. open() starts a screen
 * directly by class, and host() attaches a fragment to the current activity. Other tests check
 * location reporting, the push alias, speech and the keep-alive job service.
 */
package com.qn.ncp.qsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qn.ncp.qsy.bll.PayStatus;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.bll.model.SelectUnitInfo;
import com.qn.ncp.qsy.ui.activity.AddProductActivity;
import com.qn.ncp.qsy.ui.activity.BaseActivity;
import com.qn.ncp.qsy.ui.activity.MainActivity;
import com.qn.ncp.qsy.ui.activity.MyWxMchUpdateActivity;
import com.qn.ncp.qsy.ui.activity.OrderDetailActivity;
import com.qn.ncp.qsy.ui.activity.PayResultActivity;
import com.qn.ncp.qsy.ui.activity.SelectMchActivity;
import com.qn.ncp.qsy.ui.activity.SelectUserTypeActivity;
import com.qn.ncp.qsy.ui.fragment.AllSPFragment;
import com.qn.ncp.qsy.ui.fragment.GwcFragment;
import com.qn.ncp.qsy.utils.TTS.TTSUtils;
import com.qn.ncp.qsy.utils.daemonutils.JobSchedulerService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.Store;

public class SalesAndBackgroundJobsTest extends AppRun {
    /** A dealer (platform unit 4, owner role 1) with one order paid today by unit 2, who picks 经销商. */
    private void dealer() {
        // Registration runs before the users-row edits so the row exists. start() then logs in as
        // unit 4 with role 1.
        account("13800000003", "secret1");
        JsonObject u = server.store.find("users", "loginname", "13800000003");
        u.addProperty("unitid", 4);
        u.addProperty("rolecode", 1);
        // ordertime is Store.now() so the order counts toward today's figures, and realfee 11600
        // fen shows as 116.00.
        server.store.table("corders").add(JsonParser.parseString("{\"id\":1,\"ordercode\":\"A1\",\"salecompid\":4,"
                + "\"orderusercompid\":2,\"orderusercompname\":\"杭州绿源果蔬经销部\",\"orderstatus\":1,\"realfee\":11600,"
                + "\"totalfee\":11600,\"ordertime\":\"" + Store.now() + "\",\"sublist\":[{\"id\":1,\"productsaleid\":1,"
                + "\"productname\":\"五常稻花香大米\",\"buycount\":2,\"totalfee\":11600}]}").getAsJsonObject());
        start();
        // Opening the user-type screen directly lets the test pick 经销商 without going through
        // menus.
        open(SelectUserTypeActivity.class, new Intent());
        tap("btnjxs");
    }

    private void open(Class<?> screen, Intent extras) {
        // setClass points the given intent at the screen and keeps any extras it carries. The run
        // then lets the screen start and load.
        phone.open(extras.setClass(RuntimeEnvironment.getApplication(), screen), false);
        phone.run(1000);
    }

    private String text(String id) { return ((TextView) phone.find(id)).getText().toString(); }

    @Test
    public void j52UserTypeChoiceStoresDealerAndOpensTheSalesHome() {
        account("13800000001", "secret1");
        start();
        open(SelectUserTypeActivity.class, new Intent());
        tap("btnsinglemch");
        // The single-merchant choice only shows a toast and stays on the screen, so btnjxs can be
        // tapped next.
        assertEquals("功能准备中，敬请期待．．．", phone.toast());
        tap("btnjxs");
        // The dealer choice stores user type 3 and opens MainActivity with the statistics tab.
        assertEquals(3, Storage.getHandle().getusertype());
        assertEquals(MainActivity.class, phone.current().getClass());
        assertEquals("统计", text("tab_text2"));
        assertEquals("13800000001-13800000001", text("txTitleView"));
    }

    @Test
    public void j49SalesDashboardShowsTheUnitsOrdersFeesBuyersAndProducts() {
        dealer();
        // The title joins unit 4's name and the login name with a hyphen.
        assertEquals("萧山粮油副食批发-13800000003", text("txTitleView"));
        assertEquals("116.00", text("txFeeDay"));
        assertEquals("1", text("txwaitsend"));
        assertEquals("杭州绿源果蔬经销部", text("txshname"));
        assertEquals("五常稻花香大米", text("txproductname"));
        // A second, unpaid order of 100 fen is added after the home has loaded, so it shows only
        // after tapping llorders1 reloads the figures.
        server.store.table("corders").add(JsonParser.parseString("{\"id\":2,\"salecompid\":4,\"orderusercompid\":2,"
                + "\"orderstatus\":0,\"realfee\":100,\"ordertime\":\"" + Store.now() + "\",\"sublist\":[]}").getAsJsonObject());
        tap("llorders1");
        assertEquals("1", text("txwaitpay"));
    }

    @Test
    public void j50StatisticsTabSumsTheOrdersAndOpensOneOrdersLines() {
        dealer();
        tap("main_dan1");
        assertEquals("订单统计", text("txHeaderTitle"));
        assertEquals("1", text("txordercount"));
        assertEquals("116.00", text("txtotalfee"));
        // Tapping the order code opens its detail, which lists the product line from sublist.
        tap("\"A1\"");
        assertEquals(OrderDetailActivity.class, phone.current().getClass());
        assertTrue(screen(), screen().contains("五常稻花香大米"));
    }

    @Test
    public void j51DealerEditsPriceAndStockOfASaleProduct() {
        dealer();
        tap("\"五常稻花香大米\"");
        tap("llfee1");
        // 52.5 yuan becomes 5250 fen in _salefee1, while the screen shows the typed value followed
        // by 元.
        type("txcontent", "52.5");
        tap("txHeaderRight");
        tap("txstorenums");
        type("txcontent", "300");
        tap("txHeaderRight");
        assertEquals("52.5元", text("txFee1"));
        // btnstart submits both edits and returns to MainActivity.
        tap("btnstart");
        assertEquals(MainActivity.class, phone.current().getClass());
        JsonObject sale = server.store.find("productsales", "_id", 1);
        assertEquals(5250, sale.get("_salefee1").getAsInt());
        assertEquals(300, sale.get("_storenums").getAsInt());
    }

    @Test
    public void j55PickMerchantNeedsAChoiceAndHandsTheChosenUnitBack() {
        account("13800000001", "secret1");
        start();
        List<Object> picked = new ArrayList<>();
        // onSelectFinished is a static hook, and the lambda collects what the pick screen hands
        // back.
        BaseActivity.onSelectFinished = (code, data) -> picked.add(data);
        open(SelectMchActivity.class, new Intent());
        tap("txSearch");
        // Searching without a selection is refused with a toast.
        assertEquals("请选择商户", phone.toast());
        tap("\"杭州绿源果蔬经销部\"");
        tap("txSearch");
        // The picked unit 杭州绿源果蔬经销部 comes back as id 2, and the pick screen closes to
        // MainActivity.
        assertEquals(2, ((SelectUnitInfo) picked.get(0)).getId());
        assertEquals(MainActivity.class, phone.current().getClass());
    }

    @Test
    public void j56PayResultReportsPaymentSuccessToTheWaitingPurchase() {
        account("13800000001", "secret1");
        start();
        List<PayStatus> got = new ArrayList<>();
        // onConfirmBuyFinish is the static hook that a waiting purchase listens on.
        BaseActivity.onConfirmBuyFinish = (status, info, data) -> got.add(status);
        // With the from_bankabc_param extra, PayResultActivity reports PaySuccess to the hook on
        // opening.
        open(PayResultActivity.class, new Intent().putExtra("from_bankabc_param", "x"));
        assertEquals(PayResultActivity.class, phone.current().getClass());
        assertEquals(PayStatus.PaySuccess, got.get(0));
    }

    @Test
    public void j57WxMerchantUpgradePageOpens() {
        account("13800000001", "secret1");
        start();
        open(MyWxMchUpdateActivity.class, new Intent());
        assertEquals(MyWxMchUpdateActivity.class, phone.current().getClass());
    }

    @Test
    public void j58LocationFixesFillStorageAndReachTheServerAtMostOnceAMinute() {
        account("13800000001", "secret1");
        start();
        try {
            // The property holds latitude, longitude, address and city, separated by commas. The
            // run lets the first reading be handled and sent.
            System.setProperty("qsy.location", "30.25,120.16,杭州市西湖区文三路1号,杭州市");
            phone.run(6000);
            JsonObject u = server.store.find("users", "loginname", "13800000001");
            assertEquals("30.25", u.get("lat").getAsString());
            assertEquals("120.16", u.get("lon").getAsString());
            assertEquals("杭州市西湖区文三路1号", u.get("addr").getAsString());
            System.setProperty("qsy.location", "30.3,120.2,杭州市拱墅区湖墅南路2号,杭州市");
            phone.run(6000);
            assertEquals("杭州市拱墅区湖墅南路2号", Storage.getHandle().loc_addr);
            // The second reading within the same minute updates Storage.loc_addr but is not sent,
            // so the users row keeps the first address.
            assertEquals("杭州市西湖区文三路1号", u.get("addr").getAsString());
        } finally {
            // Cleared in finally so no later test gets this location.
            System.clearProperty("qsy.location");
        }
    }

    @Test
    public void j59LoginSetsThePushAliasAndAVoiceAlertIsSpoken() {
        account("13800000001", "secret1");
        start();
        // Once the start has logged in, the push alias is the login name.
        assertEquals("13800000001", JPushInterface.alias);
        List<Boolean> ready = new ArrayList<>();
        // ready::add records the init callback's result, and true means the speech engine started.
        TTSUtils.getHandle().inittts(phone.current(), ready::add);
        TTSUtils.getHandle().speak("您有新的订单");
        phone.run(100);
        assertEquals(true, ready.get(0));
        // The spoken text is checked through the finish message logged under the qntts tag.
        assertTrue(ShadowLog.getLogsForTag("qntts").stream().anyMatch(l -> l.msg.equals("speech finish: 您有新的订单")));
    }

    private void host(Fragment f) {
        ((AppCompatActivity) phone.current()).getSupportFragmentManager().beginTransaction().add(R.id.main_content, f).commit();
        phone.run(1000);
    }

    /**
     * Shared editing step: open a row, type into the common txcontent field, then confirm with
     * txHeaderRight.
     */
    private void edit(String row, String value) {
        tap(row);
        type("txcontent", value);
        tap("txHeaderRight");
    }

    @Test
    public void j53ProductLibraryAddsAProductOfAChosenMaker() {
        dealer();
        host(new AllSPFragment());
        tap("txAdd");
        // The maker picked here is the one the product record gets, _manufatureid 6.
        tap("\"山东金乡蒜业合作社\"");
        tap("txHeaderRight");
        assertEquals(AddProductActivity.class, phone.current().getClass());
        edit("llproductname", "紫皮大蒜");
        tap("txHeaderRight");
        // Saving without a class is refused with a toast, and the form stays open for the
        // remaining fields.
        assertEquals("请选择产品类别", phone.toast());
        tap("llproductclass");
        tap("\"调料制品\"");
        tap("txHeaderRight");
        edit("llproducttype", "10斤/箱");
        edit("llunit", "箱");
        edit("llzbq", "30天");
        tap("llbrand");
        tap("\"绿源\"");
        tap("txHeaderRight");
        edit("llsalefee", "45");
        edit("lljianjie", "金乡紫皮蒜");
        tap("txHeaderRight");
        assertEquals(MainActivity.class, phone.current().getClass());
        JsonObject p = server.store.find("products", "_productname", "紫皮大蒜");
        assertEquals(6, p.get("_manufatureid").getAsInt());
        // 45 yuan is stored as 4500 fen.
        assertEquals(4500, p.get("_salefee").getAsInt());
        assertEquals("箱", p.get("_unitdesc").getAsString());
        assertTrue(screen().contains("紫皮大蒜"));
    }

    @Test
    public void j54CartFragmentOpensAndRefusesAnEmptyCheckout() {
        account("13800000001", "secret1");
        start();
        host(new GwcFragment());
        // An empty cart totals "0.0", and checkout is refused with a toast.
        assertEquals("0.0", text("tv_total_price"));
        tap("tv_go_to_pay");
        assertEquals("购物车未添加商品", phone.toast());
    }

    @Test
    public void j60KeepAliveJobIsDeclaredForTheSchedulerAndRestartsNothingUninitialised() throws Exception {
        ServiceInfo si = RuntimeEnvironment.getApplication().getPackageManager()
                .getServiceInfo(new ComponentName(RuntimeEnvironment.getApplication(), JobSchedulerService.class), 0);
        // The job service must be declared with BIND_JOB_SERVICE, or the scheduler cannot bind to
        // it.
        assertEquals("android.permission.BIND_JOB_SERVICE", si.permission);
        JobSchedulerService job = Robolectric.setupService(JobSchedulerService.class);
        // With no app state set up, onStartJob returns false and starts no service.
        assertFalse(job.onStartJob(null));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
