/*
 * Drives the shop tab through the simulated phone and checks the screen, the latest toast and the
 * rows the fake server's store holds afterwards. Each test logs in through openShop, and most
 * first copy a platform product into the shop with addPlatformProduct so later steps have a row to
 * work on. The shared helpers divide the work: mine reads this shop's product rows from the store,
 * edit fills one form row through the text editor screen, and pickPhoto hands a generated picture
 * back as the gallery's answer. Money typed in yuan is checked in the store as the integer value
 * times 100.
 */
package com.qn.ncp.qsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.qn.ncp.qsy.bll.Storage;

import java.awt.image.BufferedImage;
import java.io.File;

import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ShopJobsTest extends AppRun {
    /**
     * Registers the seller account before starting, so the start logs in as that seller, then
     * opens the shop tab.
     */
    private void openShop() {
        account("13800000001", "secret1");
        start();
        tap("main_shangpu");
    }

    /** The products of the shop logged in (the data file holds another shop's). */
    private List<JsonObject> mine() {
        // The login user's unit id is what the product rows hold in _mchid, so the filter keeps
        // only rows this shop owns.
        return server.store.where("mchproducts", "_mchid", Storage.getHandle().getLoginUser().getUnitid());
    }

    /**
     * Opens the product menu and the platform list, selects the named product by its shown text
     * (the quoted form) and confirms; j28 walks through the same steps one by one.
     */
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
        // Confirming before any product is selected must give the selection prompt.
        tap("txSearch");
        assertEquals("请选择要销售的商品", phone.toast());
        tap("\"五常稻花香大米\"");
        tap("txSearch");
        List<JsonObject> mine = mine();
        // Exactly one row proves the confirm added the selected product once.
        assertEquals(1, mine.size());
        assertEquals("五常稻花香大米", mine.get(0).get("_productname").getAsString());
        assertTrue(screen(), screen().contains("五常稻花香大米"));
        assertEquals("添加商品成功,刷新界面显示", phone.toast());
    }

    @Test
    public void j27ListsAndUnlistsMyShopProducts() {
        openShop();
        addPlatformProduct("五常稻花香大米");
        // txupdown lists the product, setting _isup to 1, so the unlisted tab must no longer show
        // it.
        tap("txupdown");
        assertEquals(1, mine().get(0).get("_isup").getAsInt());
        tap("\"未上架\"");
        assertTrue(screen(), !screen().contains("五常稻花香大米"));
        // From the listed tab the unlist button sets _isup back to 0.
        tap("\"已上架\"");
        tap("\"下架\"");
        assertEquals(0, mine().get(0).get("_isup").getAsInt());
    }

    @Test
    public void j30AddsATagAndTagsAProduct() {
        openShop();
        addPlatformProduct("五常稻花香大米");
        tap("txHeaderRight");
        tap("btntag");
        tap("txHeaderRight");
        tap("btnadd");
        // Adding with an empty name is refused with the name prompt before any tag row exists.
        assertEquals("请输入标签名称", phone.toast());
        tap("llproducttagname");
        type("txcontent", "新米");
        tap("txHeaderRight");
        tap("btnadd");
        assertEquals("添加成功", phone.toast());
        assertEquals("新米", server.store.table("tags").get(0).get("tagname").getAsString());
        tap("\"新米\"");
        tap("txSearch");
        // The second confirm finds no product chosen and is refused; picking llproduct and
        // confirming then stores the tag name in the product's _producttag.
        tap("txSearch");
        assertEquals("请选择商品", phone.toast());
        tap("llproduct");
        tap("txSearch");
        assertTrue(screen(), screen().contains("五常稻花香大米"));
        assertEquals("新米", mine().get(0).get("_producttag").getAsString());
    }

    /**
     * Taps a form row to open its text editor, types into txcontent and saves with the header
     * button.
     */
    private void edit(String row, String value) {
        tap(row);
        type("txcontent", value);
        tap("txHeaderRight");
    }

    @Test
    public void j31CreatesAProductCouponAndUnlistsIt() {
        openShop();
        addPlatformProduct("五常稻花香大米");
        tap("txHeaderRight");
        tap("btnroll");
        tap("llproduct");
        tap("txSearch");
        tap("txHeaderRight");
        // Saving with no price yet is refused with the price prompt.
        assertEquals("请填写销售价格", phone.toast());
        edit("llfee", "9.9");
        edit("llminnums", "2");
        edit("llstorenums", "50");
        edit("lljianjie", "到店兑换");
        tap("txHeaderRight");
        assertEquals("添加成功", phone.toast());
        JsonObject roll = server.store.table("mchrolls").get(0);
        // The price 9.9 is stored as 990, that is times 100, and shown back as 9.90 on the coupon
        // tab.
        assertEquals(990, roll.get("rollfee").getAsInt());
        assertEquals(50, roll.get("storenum").getAsInt());
        tap("\"商品卡券\"");
        assertTrue(screen(), screen().contains("\"9.90\""));
        tap("\"下架\"");
        // Unlisting marks the coupon row with delflag 1.
        assertEquals(1, roll.get("delflag").getAsInt());
    }

    /**
     * Writes a black 64 by 64 PNG to a temp file with the JVM's ImageIO, taps the photo row and
     * the album choice, then phone.answer returns the file's Uri with RESULT_OK for the last
     * intent the app handed outside, which is the gallery request.
     */
    private void pickPhoto(String row) throws Exception {
        File png = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", png);
        tap(row);
        tap("\"从相册选择\"");
        phone.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals("上传图片成功", phone.toast());
    }

    @Test
    public void j32CreatesEditsAndUnlistsADepositProduct() throws Exception {
        openShop();
        tap("txHeaderRight");
        tap("btnyjsp");
        tap("txHeaderRight");
        // A deposit product needs its icon first; the save is refused until pickPhoto uploads one.
        assertEquals("请添加商品图标", phone.toast());
        pickPhoto("lllogo");
        edit("llproductname", "饮水机");
        edit("llunitfee", "200");
        edit("llunit", "台");
        edit("lltypename", "立式");
        tap("txHeaderRight");
        assertEquals("添加成功", phone.toast());
        JsonObject yj = server.store.table("yjproducts").get(0);
        // The unit fee 200 is stored as 20000, and the logo as a path under /upload/ from the
        // upload step.
        assertEquals(20000, yj.get("yjfee").getAsInt());
        assertTrue(yj.get("logimg").getAsString().startsWith("/upload/"));
        tap("\"押金商品\"");
        tap("\"饮水机\"");
        // Reopening the product from the deposit tab and saving a new name updates productname in
        // the row read earlier.
        edit("llproductname", "立式饮水机");
        tap("txHeaderRight");
        assertEquals("修改成功", phone.toast());
        assertEquals("立式饮水机", yj.get("productname").getAsString());
        tap("\"下架\"");
        assertEquals(1, yj.get("delflag").getAsInt());
    }

    @Test
    public void j33SetsACustomerPriceForAProduct() {
        // A second account is registered first so it exists as the buyer; openShop then logs in as
        // the seller.
        account("13800000002", "secret2");
        openShop();
        addPlatformProduct("五常稻花香大米");
        // An order row whose userid is the buyer and whose salecompid is this shop links the two,
        // so the buyer can be picked as a customer below.
        JsonObject buyer = server.store.find("users", "loginname", "13800000002"), order = new JsonObject();
        order.addProperty("id", 1);
        order.addProperty("userid", buyer.get("id").getAsInt());
        order.addProperty("salecompid", mine().get(0).get("_mchid").getAsInt());
        server.store.table("corders").add(order);
        tap("txmch");
        tap("txHeaderRight");
        // The second header tap tries to go on with no customer chosen and gets the customer
        // prompt.
        tap("txHeaderRight");
        assertEquals("请选择客户", phone.toast());
        tap("\"" + buyer.get("nickname").getAsString() + "\"");
        tap("txHeaderRight");
        edit("llnewfee", "60");
        tap("txsave");
        assertEquals("保存成功", phone.toast());
        // The new price 60 is stored as 6000 in buyunitfee and shown as 60.00.
        assertEquals(6000, server.store.table("customprices").get(0).get("buyunitfee").getAsInt());
        assertTrue(screen(), screen().contains("60.00"));
    }

    @Test
    public void j29AddsAScannedProductAsACustomSaleProductAndEditsIt() throws Exception {
        openShop();
        tap("txHeaderRight");
        // btnscanbrcode opens the scanner, and phone.scan finishes it with RESULT_OK and the code
        // as its scan result.
        tap("btnscanbrcode");
        phone.scan("6920000000017");
        tap("btnaddsale");
        tap("txHeaderRight");
        // Saving checks the icon first and, once the icon and unit are set, the shelf life, chosen
        // here from a fixed option.
        assertEquals("请添加商品图标", phone.toast());
        pickPhoto("lllogo");
        edit("llunit", "袋");
        tap("txHeaderRight");
        assertEquals("请录入商品保质期", phone.toast());
        tap("llzhibao");
        tap("\"12个月\"");
        tap("txHeaderRight");
        tap("txHeaderRight");
        assertEquals("添加成功", phone.toast());
        JsonObject p = mine().get(0);
        assertEquals(6800, p.get("_salefee").getAsInt());
        assertEquals("稻香源", p.get("_brand").getAsString());
        assertTrue(p.get("_shortimg").getAsString().startsWith("/upload/"));
        // Pulling the list refreshes it so the new product can be found and opened for editing.
        phone.pull("listrecyclerview");
        tap("\"五常稻花香大米\"");
        edit("llproductname", "五常大米");
        tap("txHeaderRight");
        assertEquals("修改成功", phone.toast());
        assertEquals("五常大米", p.get("_productname").getAsString());
        assertTrue(screen(), screen().contains("五常大米"));
    }
}
