/*
 * Carries one line item of an order: the product sold, its prices, quantities, coupon use and
 * activity link, plus a copy of product details such as name, brand, class, images and
 * description. Every field is private and reached only through a getter and setter pair that
 * stores or returns the value unchanged, with no validation and no derived values. Amounts are
 * plain ints, so any unit conversion happens in the callers. COrderInfo gathers these objects in
 * its sublist.
 */
package com.qn.ncp.qsy.bll.model;

public class COrderDetailInfo {
	private int id;
	/**
	 * Refers to the parent order, but nothing here checks it against any COrderInfo id.
	 */
	private int orderid;
	private int isactproduct;
	private int productsaleid;
	/**
	 * Convert with RollType.getValue rather than ordinal: RollType.None takes ordinal 0, so
	 * DuiHuanJuan has ordinal 1 but value 0.
	 */
	private int rolltype;//0=兑换劵；1=现金券
	private int ordertype;
	private int rollcount;//用多少个红包
	/**
	 * Prices and totals are stored as given; acttotalfee and totalfee are not computed from
	 * unitfee, salefee and buycount here, so the caller must keep them consistent.
	 */
	private int unitfee; // 大客户价格
	private int salefee; //  零售价，原价
	private int buycount; // 购买数量
	private int acttotalfee; // 购买总价
	private int givecount; // 赠送数量
	private int totalfee; // 总价
	private int eventid; // 活动id
	/**
	 * The explicit 0 matches the int default, so a fresh object reports 0 for this field like
	 * every other int field.
	 */
	private int rollid = 0; // 使用兑换券的id
	
	/**
	 * Order code as text; COrderInfo has a field of the same name, and nothing copies one into the
	 * other.
	 */
	private String ordercode;
	
	/**
	 * From here on the fields describe the product itself rather than the sale line; rename a
	 * field and its accessors together, since each pair shares the exact spelling.
	 */
	private String manufature;
	private String productname;
	private String typename;
	private String zhibao;
	private String unitdesc;
	/**
	 * classid and classname are set separately, and nothing keeps them in step.
	 */
	private int classid;
	private String classname;
	private int sortid;
	private String brand;
	private int isup;
	private String productdesc;
	private int delflag;
	private String shortimg;
	private String productdetailurl;
	/**
	 * Three fixed image slots rather than a list; an unused slot stays null because only its
	 * setter fills it.
	 */
	private String img1;
	private String img2;
	private String img3;
	/**
	 * Purchase description text; BuyProductInfo has a field of the same name.
	 */
	private String buydesc;
	
	public int getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(int ordertype) {
		this.ordertype = ordertype;
	}

	public int getRolltype() {
		return rolltype;
	}

	public void setRolltype(int rolltype) {
		this.rolltype = rolltype;
	}

	public int getOrderid() {
		return orderid;
	}

	public void setOrderid(int orderid) {
		this.orderid = orderid;
	}

	public int getRollcount() {
		return rollcount;
	}

	public void setRollcount(int rollcount) {
		this.rollcount = rollcount;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getProductsaleid() {
		return productsaleid;
	}

	public void setProductsaleid(int productsaleid) {
		this.productsaleid = productsaleid;
	}

	public int getIsactproduct() {
		return isactproduct;
	}

	public void setIsactproduct(int isactproduct) {
		this.isactproduct = isactproduct;
	}

	public int getUnitfee() {
		return unitfee;
	}

	public void setUnitfee(int unitfee) {
		this.unitfee = unitfee;
	}

	public int getBuycount() {
		return buycount;
	}

	public void setBuycount(int buycount) {
		this.buycount = buycount;
	}

	public int getGivecount() {
		return givecount;
	}

	public void setGivecount(int givecount) {
		this.givecount = givecount;
	}

	public int getTotalfee() {
		return totalfee;
	}

	/**
	 * Stores the value unchanged; negative values are accepted, and the other amounts are not
	 * adjusted to match.
	 */
	public void setTotalfee(int totalfee) {
		this.totalfee = totalfee;
	}

	public int getEventid() {
		return eventid;
	}

	public void setEventid(int eventid) {
		this.eventid = eventid;
	}

	public int getRollid() {
		return rollid;
	}

	public void setRollid(int rollid) {
		this.rollid = rollid;
	}

	public int getActtotalfee() {
		return acttotalfee;
	}

	public void setActtotalfee(int acttotalfee) {
		this.acttotalfee = acttotalfee;
	}

	public String getBuydesc() {
		return buydesc;
	}

	public void setBuydesc(String buydesc) {
		this.buydesc = buydesc;
	}

	public String getOrdercode() {
		return ordercode;
	}

	public void setOrdercode(String ordercode) {
		this.ordercode = ordercode;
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

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public String getZhibao() {
		return zhibao;
	}

	public void setZhibao(String zhibao) {
		this.zhibao = zhibao;
	}

	public String getUnitdesc() {
		return unitdesc;
	}

	public void setUnitdesc(String unitdesc) {
		this.unitdesc = unitdesc;
	}

	public int getClassid() {
		return classid;
	}

	public void setClassid(int classid) {
		this.classid = classid;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public int getSortid() {
		return sortid;
	}

	public void setSortid(int sortid) {
		this.sortid = sortid;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public int getIsup() {
		return isup;
	}

	public void setIsup(int isup) {
		this.isup = isup;
	}

	public String getProductdesc() {
		return productdesc;
	}

	public void setProductdesc(String productdesc) {
		this.productdesc = productdesc;
	}

	public int getSalefee() {
		return salefee;
	}

	public void setSalefee(int salefee) {
		this.salefee = salefee;
	}

	public String getShortimg() {
		return shortimg;
	}

	public void setShortimg(String shortimg) {
		this.shortimg = shortimg;
	}

	public String getProductdetailurl() {
		return productdetailurl;
	}

	public void setProductdetailurl(String productdetailurl) {
		this.productdetailurl = productdetailurl;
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
}
