/*
 * Covers the unit screens reached from the my tab and the home links: the unit's address on the
 * map, its sales QR code, the payment merchant application, sub-merchants, selling for a dealer
 * and the dealer list. Every test registers its own account, starts the app and drives the screens
 * with tap and edit, checking toasts, the current activity and the rows the fake server's store
 * holds. Pictures are supplied through phone.pick, which answers the app's newest gallery request.
 */
package com.qn.ncp.qsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.ui.activity.ApplySaleMchActivity;
import com.qn.ncp.qsy.ui.activity.UnitListActivity;
import com.qn.ncp.qsy.ui.activity.WebActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Test;

public class UnitJobsTest extends AppRun {
    /** Fills one row of an edit screen through EditTextActivity. */
    private void edit(String row, String text) {
        tap(row);
        type("txcontent", text);
        tap("txHeaderRight");
    }

    @Test
    public void j43PicksMyUnitsAddressOnTheMap() {
        // The property gives the location the map reports as latitude, longitude, street and city;
        // the finally clears it so later tests do not see it.
        System.setProperty("qsy.location", "30.27,120.16,解放路43号,杭州市");
        try {
            account("13800000043", "secret43");
            start();
            tap("main_my");
            tap("llmyunit");
            tap("lladdress");
            // Choosing the listed street and sending stores the city followed by the street as
            // _addr and the latitude as _lat.
            tap("\"解放路43号\"");
            tap("bt_send");
            assertEquals("修改成功", phone.toast());
            JsonObject unit = server.store.find("units", "id", Storage.getHandle().getLoginUser().getUnitid());
            assertEquals("杭州市解放路43号", unit.get("_addr").getAsString());
            assertEquals("30.27", unit.get("_lat").getAsString());
        } finally {
            System.clearProperty("qsy.location");
        }
    }

    @Test
    public void j44ShowsAndSavesMySalesQrCode() throws Exception {
        account("13800000044", "secret44");
        start();
        tap("main_my");
        tap("llmyqr");
        // Copies the shown QR bitmap's pixels into an int array of width times height ARGB values
        // for ZXing's luminance source.
        Bitmap b = ((BitmapDrawable) ((ImageView) phone.find("imageqr")).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // PURE_BARCODE tells the reader the image holds only the code, so it decodes without
        // searching the picture for it.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        int unit = Storage.getHandle().getLoginUser().getUnitid(), user = Storage.getHandle().getLoginUser().getUserid();
        // The link must carry the unit id as shanghuid, the user id as managerid and customerid 0.
        assertTrue(text, text.endsWith("?shanghuid=" + unit + "&managerid=" + user + "&customerid=0"));
        tap("txsaveimg");
        assertEquals("二维码已保存到系统相册", phone.toast());
        // Saving writes exactly one picture into the public pictures folder, 200 pixels wide.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertEquals(200, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        tap("txsahreqr");
        assertEquals("未安装微信", phone.toast());
    }

    @Test
    public void j45AppliesForAWeChatPayMerchantAccountAndFollowsItsStatus() throws Exception {
        account("13800000045", "secret45");
        start();
        tap("txwxapply");
        tap("btnwx");
        // Pairs of row id and value: the first 24 entries are twelve text rows, the last 6 are
        // three rows filled by picking an option by its text.
        String[] rows = {"llmchname", "城南生鲜店", "llunitname", "城南生鲜", "llunitshotname", "城南", "llphone", "057188880045",
                "llstreet", "解放路45号", "llmanagername", "王五", "llmanagerphone", "13900000045", "llidcardname", "王五",
                "llidcardcode", "330102199001010045", "llbankfullname", "工行解放路支行", "llbankcardname", "王五", "llbankcardcode", "6222000000000045",
                "llarea", "杭州市", "llbankname", "中国工商银行", "llbankarea", "杭州市"};
        // i steps by 2 from 0 to 22, so each text row is filled through edit once.
        for (int i = 0; i < 24; i += 2) edit(rows[i], rows[i + 1]);
        // For i 24, 26 and 28 the row opens a choice list, the value's text is tapped and the
        // header button confirms.
        for (int i = 24; i < rows.length; i += 2) { tap(rows[i]); tap("\"" + rows[i + 1] + "\""); tap("txHeaderRight"); }
        File pic = File.createTempFile("shop", ".png");
        // A 64 by 64 PNG made with Android's Bitmap serves as every photo.
        try (FileOutputStream o = new FileOutputStream(pic)) { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o); }
        // Each photo row asks the gallery through the album choice; pick answers the newest
        // ACTION_PICK request and removes it, so each row gets its own answer.
        for (String row : new String[]{"lltopimg", "llinnerimg", "llidcardimg1", "llidcardimg2"}) { tap(row); tap("\"从相册选择\""); phone.pick(pic); }
        tap("llyouxiaoqi");
        // Opening the validity dialog, choosing the open-ended option and confirming gives the
        // stored pair of a start date and the open-ended value.
        tap("ddsel_open");
        tap("ddsel_ok");
        tap("txHeaderRight");
        assertEquals("申请待签约", phone.toast());
        JsonObject app = server.store.find("wxmch", "_enterpriseid", Storage.getHandle().getLoginUser().getUnitid());
        assertEquals("城南生鲜", app.get("_store_name").getAsString());
        assertEquals("[\"2001-01-18\",\"长期\"]", app.get("_id_card_valid_time").getAsString());
        assertTrue(app.get("_id_card_national_img").getAsString().startsWith("http://api.shop.example/"));
        // Querying the status shows the same pending state in wxmchstatus, and the merchant QR is
        // refused while the application is not yet successful.
        tap("txquery");
        assertEquals("申请待签约", ((TextView) phone.find("wxmchstatus")).getText().toString());
        tap("txqrcode");
        assertEquals("未申请入驻成功", phone.toast());
    }

    @Test
    public void j46AddsASubMerchantAndEditsIt() {
        account("13800000046", "secret46");
        start();
        tap("main_my");
        tap("myshanghu");
        tap("txHeaderRight");
        edit("unitname", "城东分店");
        edit("llContact", "张三");
        edit("llphone", "13900000461");
        edit("lladdress", "杭州市上城区1号");
        edit("llpsdz", "杭州市上城区2号");
        tap("txHeaderRight");
        // The toast gives the new login name, which is the phone number typed, and the initial
        // password rule.
        assertEquals("添加成功，登录名13900000461，初始密码为手机号后6位", phone.toast());
        assertEquals(UnitListActivity.class, phone.current().getClass());
        JsonObject unit = server.store.find("units", "_compname", "城东分店");
        // The new unit hangs under the logged-in unit through _upmchid, and a user with the phone
        // as login name is created.
        assertEquals(Storage.getHandle().getLoginUser().getUnitid(), unit.get("_upmchid").getAsInt());
        assertNotNull(server.store.find("users", "loginname", "13900000461"));
        tap("\"城东分店\"");
        // Editing a row of the sub-merchant saves straight away, so the success toast follows the
        // edit's header tap.
        edit("unitname", "城东旗舰店");
        assertEquals("修改成功", phone.toast());
        assertEquals("城东旗舰店", unit.get("_compname").getAsString());
    }

    @Test
    public void j47AppliesToSellForADealer() {
        account("13800000047", "secret47");
        start();
        tap("txapply");
        tap("txHeaderRight");
        tap("\"余杭鲜禽蛋品商行\"");
        tap("txHeaderRight");
        assertEquals("申请已提交", phone.toast());
        assertEquals(ApplySaleMchActivity.class, phone.current().getClass());
        assertNotNull(phone.find("\"余杭鲜禽蛋品商行\""));
        assertNotNull(phone.find("\"申请中\""));
        // Applying again to the same dealer is refused with the waiting-for-review toast and adds
        // no second sale2mch row.
        tap("txHeaderRight");
        tap("\"余杭鲜禽蛋品商行\"");
        tap("txHeaderRight");
        assertEquals("已提交申请，请等待审核", phone.toast());
        assertEquals(1, server.store.table("sale2mch").size());
    }

    @Test
    public void j48BrowsesPlatformDealersAndOpensOnesPage() {
        account("13800000048", "secret48");
        start();
        tap("txrzqy");
        assertEquals(UnitListActivity.class, phone.current().getClass());
        tap("\"萧山粮油副食批发\"");
        assertEquals(WebActivity.class, phone.current().getClass());
        // The dealer's page is passed to WebActivity as the relative url extra.
        assertEquals("about/dealer4.htm", phone.current().getIntent().getStringExtra("url"));
    }
}
