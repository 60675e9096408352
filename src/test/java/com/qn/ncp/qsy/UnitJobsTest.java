package com.qn.ncp.qsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qn.ncp.qsy.bll.Storage;
import com.qn.ncp.qsy.ui.activity.ApplySaleMchActivity;
import com.qn.ncp.qsy.ui.activity.UnitListActivity;
import com.qn.ncp.qsy.ui.activity.WebActivity;

import java.io.File;

import org.junit.Test;

public class UnitJobsTest extends AppRun {
    /** Fills one row of an edit screen through EditTextActivity. */
    private void edit(String row, String text) {
        tap(row);
        type("txcontent", text);
        tap("txHeaderRight");
    }

    @Test
    public void j44ShowsAndSavesMySalesQrCode() throws Exception {
        account("13800000044", "secret44");
        start();
        tap("main_my");
        tap("llmyqr");
        System.out.println(screen());
        tap("txsaveimg");
        System.out.println(screen());
        assertEquals("二维码已保存到系统相册", phone.toast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        Bitmap b = BitmapFactory.decodeFile(saved[0].getPath());
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        int unit = Storage.getHandle().getLoginUser().getUnitid(), user = Storage.getHandle().getLoginUser().getUserid();
        assertTrue(text, text.endsWith("?shanghuid=" + unit + "&managerid=" + user + "&customerid=0"));
        tap("txsahreqr");
        assertEquals("未安装微信", phone.toast());
    }

    @Test
    public void j46AddsASubMerchantAndEditsIt() {
        account("13800000046", "secret46");
        start();
        tap("main_my");
        tap("myshanghu");
        tap("txHeaderRight");
        System.out.println(screen());
        edit("unitname", "城东分店");
        edit("llContact", "张三");
        edit("llphone", "13900000461");
        edit("lladdress", "杭州市上城区1号");
        edit("llpsdz", "杭州市上城区2号");
        tap("txHeaderRight");
        System.out.println(screen());
        tap("\"城东分店\"");
        System.out.println(screen());
        edit("unitname", "城东旗舰店");
        System.out.println(screen());
        JsonObject u = server.store.find("units", "_compname", "城东旗舰店");
        assertNotNull(u);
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
        assertEquals("about/dealer4.htm", phone.current().getIntent().getStringExtra("url"));
    }
}
