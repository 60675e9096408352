/*
 * End-to-end account tests run against the simulated phone and server from AppRun. Each test seeds
 * an account, starts the app, drives screens by tapping and typing into views by id, and checks
 * toasts, the current screen, Storage and the server's stored rows. The WeChat flows end at the
 * "not installed" toast because the SDK has no WeChat to call.
 */
package com.qn.ncp.qsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qn.lib.net.api.utils.MD5;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.ui.activity.ChargeActivity;
import com.qn.ncp.qsy.ui.activity.LoginActivity;
import com.qn.ncp.qsy.ui.activity.MainActivity;
import com.qn.ncp.qsy.ui.activity.MsgActivity;
import com.qn.ncp.qsy.ui.activity.MySelfActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;

public class AccountJobsTest extends AppRun {
    /**
     * One account shared by the helpers below; registration tests use other phone numbers.
     */
    private static final String PHONE = "13800000002", PASS = "secret2";

    /** An account on the server, a phone that is signed out, the login screen opened from the "my" tab. */
    private void openLogin() {
        account(PHONE, PASS);
        // Unlike openProfile, clearing the stored code makes the start signed out, so tapping the
        // user row leads to login.
        Storage.getHandle().setStoredUserCode("");
        start();
        tap("main_my");
        tap("lluserinfo");
        assertEquals(LoginActivity.class, phone.current().getClass());
    }

    /** Signed in by the start, the profile screen opened from the "my" tab. */
    private void openProfile() {
        account(PHONE, PASS);
        start();
        tap("main_my");
        tap("lluserinfo");
        assertEquals(MySelfActivity.class, phone.current().getClass());
    }

    /**
     * Reads the server row afresh on every call, so assertions see changes made by the app.
     */
    private JsonObject user() { return server.store.find("users", "loginname", PHONE); }

    private String lastSmsCode() {
        List<JsonObject> sms = server.store.table("sms");
        // Newest SMS row; it throws if no code was ever sent.
        return sms.get(sms.size() - 1).get("code").getAsString();
    }

    private String text(String id) { return ((TextView) phone.find(id)).getText().toString(); }

    @Test
    public void j07LogInWithAccountAndPassword() {
        openLogin();
        type("login_phone", PHONE);
        type("txyzhint", PASS);
        tap("btnlogin");
        assertEquals(MainActivity.class, phone.current().getClass());
        assertEquals("登陆成功", phone.toast());
        assertTrue(Storage.getHandle().isHasLogin());
        assertEquals(PHONE, Storage.getHandle().getLoginUser().getLoginname());
    }

    @Test
    public void j07LoginRefusals() {
        openLogin();
        // A name of only spaces counts as empty.
        type("login_phone", "     ");
        tap("btnlogin");
        assertEquals("用户名不能为空", phone.toast());
        type("login_phone", PHONE);
        tap("btnlogin");
        assertEquals("请输入密码", phone.toast());
        type("txyzhint", "wrong1");
        tap("btnlogin");
        assertEquals("密码错误", phone.toast());
        // Changing the unit's _comptype to 3 makes the correct password fail with the unit-type
        // message. The toasts run in this order: empty name, missing password, wrong password,
        // wrong unit type.
        server.store.find("units", "id", user().get("unitid").getAsInt()).addProperty("_comptype", 3);
        type("txyzhint", PASS);
        tap("btnlogin");
        assertEquals("用户单位类型错误", phone.toast());
        assertEquals(LoginActivity.class, phone.current().getClass());
        assertFalse(Storage.getHandle().isHasLogin());
    }

    @Test
    public void j08WeChatLoginEndsAtTheSdkWithoutWeChat() {
        openLogin();
        tap("wxlogin");
        assertEquals("未安装微信!", phone.toast());
        assertEquals(LoginActivity.class, phone.current().getClass());
        assertFalse(Storage.getHandle().isHasLogin());
    }

    @Test
    public void j09RegisterByPhoneAndSmsCode() {
        start();
        tap("main_my");
        tap("lluserinfo");
        tap("txregnew");
        type("login_phone", "13900000009");
        type("txmmhint", "123456");
        tap("btnlogin");   // no code requested: the empty code field does not match
        assertEquals("验证码不正确", phone.toast());
        assertFalse(Storage.getHandle().isHasLogin());
        // Requests a code; the next lines read it back from the server's sms table.
        tap("txyzmbtn");
        assertEquals("发送成功", phone.toast());
        type("txyzhint", lastSmsCode());
        type("txmmhint", "123456");
        tap("btnlogin");
        assertTrue(screen(), Storage.getHandle().isHasLogin());
        assertEquals("13900000009", Storage.getHandle().getLoginUser().getLoginname());
        // The server keeps the MD5 digest of the password rather than the password itself.
        assertEquals(MD5.getMessageDigest("123456".getBytes()), server.store.find("users", "loginname", "13900000009").get("password").getAsString());
    }

    @Test
    public void j10RequestPasswordResetSms() {
        openLogin();
        tap("txforget");
        type("login_phone", PHONE);
        tap("txyzmbtn");
        assertEquals("发送成功", phone.toast());
        JsonObject sms = server.store.find("sms", "phone", PHONE);
        // A reset request is stored with smstype 1.
        assertEquals(1, sms.get("smstype").getAsInt());
        phone.run(61000);   // after the count-down the same button sends again
        tap("txyzmbtn");
        // The second tap added a second row for the same phone.
        assertEquals(2, server.store.where("sms", "phone", PHONE).size());
    }

    @Test
    public void j11EditProfile() throws Exception {
        openProfile();
        tap("llnicheng");
        type("txcontent", "小王");
        tap("txHeaderRight");
        assertEquals("修改成功", phone.toast());
        assertEquals("小王", text("txnicheng"));
        tap("llsjh");
        type("login_phone", "13700000007");
        tap("btnlogin");   // no code requested
        assertEquals("验证码不正确", phone.toast());
        tap("txyzmbtn");
        type("txyzhint", lastSmsCode());
        tap("btnlogin");
        assertEquals("13700000007", text("txsjh"));
        tap("llxgmm");
        type("txcontent", "newpass");
        tap("txHeaderRight");
        assertEquals(MD5.getMessageDigest("newpass".getBytes()), user().get("password").getAsString());
        // A blank 64x64 PNG stands as the gallery's chosen picture.
        File png = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", png);
        tap("lllogo");
        // A quoted argument selects a view by its shown text; the items match doPickPhotoAction3's
        // dialog.
        tap("\"从相册选择\"");
        // Answers the pending picker with the file uri, as a gallery app would.
        phone.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals("修改头像成功", phone.toast());
        assertTrue(user().get("headicon").getAsString().startsWith("/upload/"));
    }

    @Test
    public void j12BindWeChatEndsAtTheSdkWithoutWeChat() {
        openProfile();
        tap("llglwx");
        assertEquals("未安装微信!", phone.toast());
        assertEquals("点击绑定微信帐号登录", text("txglwx"));
    }

    @Test
    public void j13RenewStaysUnpaid() {
        openProfile();
        tap("llcharge");
        assertEquals(ChargeActivity.class, phone.current().getClass());
        // The server fee in fen is shown in yuan: 27000 / 100 gives "270.00".
        assertEquals("270.00元", text("txpayfee"));
        tap("ck_wx");
        tap("btn_pay_submit");
        assertEquals("未安装微信!", phone.toast());
        JsonObject charge = server.store.table("charges").get(0);
        assertEquals(27000, charge.get("fee").getAsInt());
        // The charge row exists but stays at paystatus 0, since WeChat pay never started.
        assertEquals(0, charge.get("paystatus").getAsInt());
        assertEquals(ChargeActivity.class, phone.current().getClass());
    }

    @Test
    public void j14LogOut() {
        openProfile();
        tap("btnlogout");
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, so only System.exit is turned into an exception
        // carrying its status. This keeps the test JVM alive.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission p) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        String exit = null;
        try {
            tap("\"退出\"");
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            // Restored in finally so later tests run with the previous manager even if the tap
            // fails.
            System.setSecurityManager(before);
        }
        assertEquals("exit 0", exit);
        assertFalse(Storage.getHandle().isHasLogin());
        assertEquals("", Storage.getHandle().getStoredUserCode());
        // After logout, usertype is 4 and the stored user code is empty.
        assertEquals(4, Storage.getHandle().getusertype());
    }

    @Test
    public void j15ReadMyMessages() {
        // Without clearing the stored code, start signs in, so the "my" tab reaches the messages.
        account(PHONE, PASS);
        start();
        tap("main_my");
        tap("llmessage");
        assertEquals(MsgActivity.class, phone.current().getClass());
        assertTrue(screen().contains("配送时间调整"));
        assertTrue(screen().contains("欢迎使用"));
    }
}
