/*
 * Request bean for creating or updating a merchant's online-sale product. edittype chooses between
 * new, modify and new-and-list; pid names the product and mchid the merchant. The rest is the
 * product record. Its text fields are maker, name, category name, delivery, warranty, brand and
 * description, a detail URL, a thumbnail and two sets of three image strings. Its ints are
 * category, sort order, price in fen, stock, isup and two fees. Fields are private with plain
 * accessors and no validation, so any value set is stored as is.
 */
package com.qn.ncp.qsy.bll.request.model;

/**
 * 编辑网购商品信息
 */

public class EditMchSaleProductRequest {
    public String getDescimg1() {
        return descimg1;
    }

    public void setDescimg1(String descimg1) {
        this.descimg1 = descimg1;
    }

    public String getDescimg2() {
        return descimg2;
    }

    public void setDescimg2(String descimg2) {
        this.descimg2 = descimg2;
    }

    public String getDescimg3() {
        return descimg3;
    }

    public void setDescimg3(String descimg3) {
        this.descimg3 = descimg3;
    }

    /**
     * descimg1 to descimg3 are a second image set, separate from img1 to img3 below. Each is an
     * independent string that stays null if never set, since no default is assigned.
     */
    private String descimg1;
    private String descimg2;
    private String descimg3;
    public int getStorenums() {
        return storenums;
    }

    public void setStorenums(int storenums) {
        this.storenums = storenums;
    }

    public int getYwfee() {
        return ywfee;
    }

    public void setYwfee(int ywfee) {
        this.ywfee = ywfee;
    }

    public int getPsfee() {
        return psfee;
    }

    public void setPsfee(int psfee) {
        this.psfee = psfee;
    }

    /**
     * storenums, ywfee and psfee carry no comments of their own. They are plain ints that default
     * to 0 when not set.
     */
    private int storenums;
    /**
     * The same ywfee and psfee names appear in the totals of MchPushFeeListResult, which are
     * documented in fen.
     */
    private int ywfee;
    private int psfee;

    public int getIsup() {
        return isup;
    }

    public void setIsup(int isup) {
        this.isup = isup;
    }

    /**
     * Matches isup in GetMchYJSaleListRequest, where 0 means not listed and 1 listed. The int
     * default of 0 means an unset request is not listed.
     */
    private int isup;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;
    public int getEdittype() {
        return edittype;
    }
    public void setEdittype(int edittype) {
        this.edittype = edittype;
    }
    public int getPid() {
        return pid;
    }
    public void setPid(int pid) {
        this.pid = pid;
    }
    public int getMchid() {
        return mchid;
    }
    public void setMchid(int mchid) {
        this.mchid = mchid;
    }
    public String getManufature() {
        return manufature;
    }
    public void setManufature(String manufature) {
        this.manufature = manufature;
    }
    public String getProductname() {
        return productname;
    }
    public void setProductname(String productname) {
        this.productname = productname;
    }
    public int getClassid() {
        return classid;
    }
    public void setClassid(int classid) {
        this.classid = classid;
    }
    public String getTypename() {
        return typename;
    }
    public void setTypename(String typename) {
        this.typename = typename;
    }
    public String getUnitdesc() {
        return unitdesc;
    }
    public void setUnitdesc(String unitdesc) {
        this.unitdesc = unitdesc;
    }
    public String getZhibao() {
        return zhibao;
    }
    public void setZhibao(String zhibao) {
        this.zhibao = zhibao;
    }
    public String getBrand() {
        return brand;
    }
    public void setBrand(String brand) {
        this.brand = brand;
    }
    public int getSortid() {
        return sortid;
    }
    public void setSortid(int sortid) {
        this.sortid = sortid;
    }
    public int getSalefee() {
        return salefee;
    }
    public void setSalefee(int salefee) {
        this.salefee = salefee;
    }
    public String getProductdesc() {
        return productdesc;
    }
    public void setProductdesc(String productdesc) {
        this.productdesc = productdesc;
    }
    public String getProductdetailurl() {
        return productdetailurl;
    }
    public void setProductdetailurl(String productdetailurl) {
        this.productdetailurl = productdetailurl;
    }
    public String getShortimg() {
        return shortimg;
    }
    public void setShortimg(String shortimg) {
        this.shortimg = shortimg;
    }
    public String getImg1() {
        return img1;
    }
    public void setImg1(String img1) {
        this.img1 = img1;
    }
    public String getImg2() {
        return img2;
    }
    public void setImg2(String img2) {
        this.img2 = img2;
    }
    public String getImg3() {
        return img3;
    }
    public void setImg3(String img3) {
        this.img3 = img3;
    }
    /**
     * Ints default to 0, so a request whose edittype is never set asks for a new product.
     */
    private int edittype; //0:新建，1:修改，2:新建上架(推荐新建)
    private int pid; //商品ID
    private int mchid; //商家ID
    private String manufature; //生产厂家
    private String productname; //商品名称
    /**
     * classid and typename both describe the category. Nothing here keeps them consistent, so the
     * caller sets both.
     */
    private int classid; //商品分类
    private String typename; //商品分类名称
    private String unitdesc; //商品配送信息
    private String zhibao; //商品质保描述
    private String brand; //商品品牌
    /**
     * Stored as given; this class applies no ordering rule.
     */
    private int sortid; //排序
    /**
     * Price in fen as an int; for example, 2580 stands for 25.80 yuan.
     */
    private int salefee; //售价(单位：分)
    private String productdesc; //产品描述
    /**
     * A plain string; nothing here checks its format.
     */
    private String productdetailurl; //产品详情URL
    /**
     * shortimg and img1 to img3 are plain strings like the descimg fields, and this class does not
     * fix whether they hold a path or a URL.
     */
    private String shortimg; //产品小图
    private String img1; //产品详情图
    private String img2; //产品详情图
    private String img3; //产品详情图
}
