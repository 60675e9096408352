/*
 * Carries one customer-specific product record as a serializable bean that merges three groups of
 * data. The first is the link between a mchid, a product and a customer, with its buyunitfee. The
 * second is the product's catalogue details and images, and the third is the customer's contact
 * details. Every accessor only stores or returns its field, so no value is derived, checked or
 * kept consistent with another here. Fields are declared in several blocks between the accessors,
 * which Java allows because field position in a class body does not limit which methods can use
 * them.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

public class CustomProductInfo implements Serializable {
	private int id;
	private int mchid;
	private int mchproductid;// 商家产品编码
	private int customerid;// 商家用户编码
	/**
	 * buyunitfee is an int that starts at 0. Its getter is here but its setter sits near the end
	 * of the class, so both must be found when renaming it.
	 */
	private int buyunitfee;

	/**
	 * mchimg1 is kept apart from img1 to img3 below, and nothing in this class fills one from the
	 * other.
	 */
	private String mchimg1;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMchid() {
		return mchid;
	}

	public void setMchid(int mchid) {
		this.mchid = mchid;
	}

	public int getMchproductid() {
		return mchproductid;
	}

	public void setMchproductid(int mchproductid) {
		this.mchproductid = mchproductid;
	}

	public int getCustomerid() {
		return customerid;
	}

	public void setCustomerid(int customerid) {
		this.customerid = customerid;
	}

	public int getBuyunitfee() {
		return buyunitfee;
	}

	/**
	 * The product block starts here; its strings start as null and its ints as 0 until a caller
	 * sets them.
	 */
	private String manufature;// 厂商
	private String productname;// 产品名称
	private int classid;
	private int isup;
	private String typename;
	private String unitdesc;
	private String zhibao;// 质保物
	private String brand;// 品牌
	private int sortid;
	/**
	 * salefee is a separate int from buyunitfee, and nothing in this class compares or derives one
	 * from the other.
	 */
	private int salefee;// 市场价
	private String productdesc;// 简介
	private String productdetailurl;// 商品详情
	private String shortimg;// 长短图长图
	private String img1;// 详情图1
	private String img2;// 详情图2
	private String img3;// 详情图3
	/**
	 * delflag is stored as a plain int with no range check, so any value a caller sets is kept as
	 * is.
	 */
	private int delflag;
	private String compname;
	private String logoimg;// 公司logoimg
	private int salecompid;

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

	public int getIsup() {
		return isup;
	}

	public void setIsup(int isup) {
		this.isup = isup;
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

	public int getDelflag() {
		return delflag;
	}

	public void setDelflag(int delflag) {
		this.delflag = delflag;
	}

	public String getCompname() {
		return compname;
	}

	public void setCompname(String compname) {
		this.compname = compname;
	}

	public String getLogoimg() {
		return logoimg;
	}

	public void setLogoimg(String logoimg) {
		this.logoimg = logoimg;
	}

	public int getSalecompid() {
		return salecompid;
	}

	public void setSalecompid(int salecompid) {
		this.salecompid = salecompid;
	}

	/**
	 * The contact block starts here and continues with phone and headicon, which are declared
	 * after their own accessors.
	 */
	private String addr;// 地址
	private String username;// 收货人
	private String loginname;// 登录名
	private String wxopenid;// 微信openid

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public String getWxopenid() {
		return wxopenid;
	}

	public void setWxopenid(String wxopenid) {
		this.wxopenid = wxopenid;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getHeadicon() {
		return headicon;
	}

	public void setHeadicon(String headicon) {
		this.headicon = headicon;
	}

	/**
	 * Declared after getPhone and setPhone; Java resolves these fields regardless of where they
	 * appear in the class body.
	 */
	private String phone;// 手机号码
	private String headicon;// 头像

	public void setBuyunitfee(int buyunitfee) {
		this.buyunitfee = buyunitfee;
	}

	public String getMchimg1() {
		return mchimg1;
	}

	public void setMchimg1(String mchimg1) {
		this.mchimg1 = mchimg1;
	}

}
