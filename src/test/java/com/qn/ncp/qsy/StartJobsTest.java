/*
 * Checks start-up, login, the main screen's tabs and its links through the simulated phone. Each
 * test calls start, sometimes after registering an account with account, then reads the current
 * activity, the latest toast, the Storage singleton's login state and the screen text. Intents
 * that leave the app are read from phone.outside, and web pages from the WebView's last loaded
 * URL.
 */
package com.qn.ncp.qsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.qn.lib.net.api.utils.MD5;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.ui.activity.MainActivity;
import com.qn.ncp.qsy.ui.activity.WebActivity;

import org.junit.Test;

public class StartJobsTest extends AppRun {
    /**
     * Reads the shown text of the view with that id; an id not on screen fails on the null view.
     */
    private String text(String id) { return String.valueOf(((android.widget.TextView) phone.find(id)).getText()); }

    @Test
    public void splashMovesOnAndAutoLoginLogsInWithTheStoredAccount() {
        account("13800000001", "secret1");
        start();
        // After the splash the main activity is on top and the stored account is logged in, which
        // the login toast and the second tab's label confirm.
        assertEquals(MainActivity.class, phone.current().getClass());
        assertTrue(Storage.getHandle().isHasLogin());
        assertEquals("13800000001", Storage.getHandle().getLoginUser().getLoginname());
        assertEquals("登陆成功", phone.toast());
        assertEquals("采购订单", text("tab_text2"));
        assertTrue(screen().contains("txproductname"));
    }

    @Test
    public void autoLoginWithAStalePasswordShowsTheServersReasonAndStaysVisitor() {
        account("13800000002", "secret1");
        // Replaces the stored password with the MD5 of another word, so the auto-login is rejected
        // and the server's reason becomes the toast.
        Storage.getHandle().setStoredPassword(MD5.getMessageDigest("changed".getBytes()));
        start();
        assertEquals("密码错误", phone.toast());
        assertFalse(Storage.getHandle().isHasLogin());
        assertNull(Storage.getHandle().getLoginUser());
        // The rejected login leaves no user and the visitor's unit type 4.
        assertEquals(4, Storage.getHandle().getUnitType());
    }

    @Test
    public void visitorSwitchesAllFiveTabsAndLeavesWithADoubleBack() {
        start();
        assertEquals(MainActivity.class, phone.current().getClass());
        // Each tab is checked by a label its page shows.
        tap("main_dan1");
        assertTrue(screen().contains("\"未支付\""));
        tap("main_shangpu");
        assertTrue(screen().contains("\"我的商品\""));
        tap("main_dan2");
        assertTrue(screen().contains("\"已完成\""));
        tap("main_my");
        assertTrue(screen().contains("\"隐私政策\""));
        tap("main_home");
        assertTrue(screen().contains("\"搜索商品\""));
        // The first back only shows the press-again toast and keeps MainActivity; the second
        // finishes it, the stack empties and current returns null.
        phone.back();
        assertEquals("再按一次返回桌面", phone.toast());
        assertEquals(MainActivity.class, phone.current().getClass());
        phone.back();
        assertNull(phone.current());
        phone.run(2100); // the app's timer disarms its static double-back flag
    }

    @Test
    public void homeShowsTheServersBannersNewsAnnouncementsAndRecommendedProducts() {
        account("13800000003", "secret1");
        start();
        String s = screen();
        assertTrue(s, s.contains("\"新商户入驻指南\""));
        assertTrue(s, s.contains("\"产地直采：五常大米新米上市\""));
        assertTrue(s, s.contains("txproductname AppCompatTextView \"五常稻花香大米\""));
        // The banner's pager is the first child of salebanner, with one page per row of the gg
        // table.
        ViewPager banner = (ViewPager) ((ViewGroup) phone.find("salebanner")).getChildAt(0);
        assertEquals(server.store.table("gg").size(), banner.getAdapter().getCount());
        // Clicks each pager child whose tag ends in /banner1.jpg; that banner's link opens
        // WebActivity within the next second of app time.
        for (int k = 0; k < banner.getChildCount(); k++)
            if (String.valueOf(banner.getChildAt(k).getTag()).endsWith("/banner1.jpg")) banner.getChildAt(k).performClick();
        phone.run(1000);
        assertEquals(WebActivity.class, phone.current().getClass());
        assertEquals("活动说明", text("txHeaderTitle"));
        assertTrue(shadowOf((WebView) phone.find("webView")).getLastLoadedUrl().endsWith("/news/spring.htm"));
    }

    @Test
    public void shareTellsThatWeChatIsNotInstalled() {
        start();
        tap("index_home_tip");
        assertEquals("未安装微信", phone.toast());
        // No share dialog stays open after the refusal.
        assertNull(phone.dialog());
    }

    @Test
    public void privacyPolicyOpensInWebActivity() {
        start();
        tap("main_my");
        tap("txys");
        assertEquals(WebActivity.class, phone.current().getClass());
        assertEquals("隐私政策", text("txHeaderTitle"));
        assertTrue(shadowOf((WebView) phone.find("webView")).getLastLoadedUrl().endsWith("/appyszc.htm"));
        phone.back();
        assertEquals(MainActivity.class, phone.current().getClass());
    }

    @Test
    public void autoStartOpensTheSystemsSettingsOfTheApp() {
        start();
        tap("main_my");
        tap("llautostart");
        // The settings screen is not an activity of this app, so Phone records the intent in
        // outside instead of opening it; the last entry is this one.
        Intent i = phone.outside.get(phone.outside.size() - 1);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
        // package: followed by the app's package name points the settings screen at this app.
        assertEquals("package:com.qn.ncp.qsy", i.getDataString());
    }

    @Test
    public void clearingTheSavedLoginLogsOutAndTheNextStartStaysVisitor() {
        account("13800000004", "secret1");
        start();
        tap("main_my");
        // llhisorder clears the saved login: logged out, no user, user type 0.
        tap("llhisorder");
        assertEquals("清除成功", phone.toast());
        assertFalse(Storage.getHandle().isHasLogin());
        assertNull(Storage.getHandle().getLoginUser());
        assertEquals(0, Storage.getHandle().getusertype());
        // Starting again proves the stored account is gone as well as the session.
        start();
        assertFalse(Storage.getHandle().isHasLogin());
    }
}
