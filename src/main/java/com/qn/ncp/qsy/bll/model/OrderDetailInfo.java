/*
 * Carries one order line as a mutable bean, where each private field has a public getter that
 * returns it and a setter that overwrites it. There are no checks and no logic linking fields.
 * OrderInfo keeps a list of this type in its sublist field. Nothing is computed, so the code that
 * fills an instance decides every value, and fields left unset keep Java's defaults.
 */
package com.qn.ncp.qsy.bll.model;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every int at 0
 * and every String at null.
 */
public class OrderDetailInfo  {
	private int id;
    public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	private int orderid;
    public int getOrderid() {
		return orderid;
	}
	public void setOrderid(int orderid) {
		this.orderid = orderid;
	}
	
	private int productsaleid;
	public int getProductsaleid() {
		return productsaleid;
	}
	public void setProductsaleid(int productsaleid) {
		this.productsaleid = productsaleid;
	}
	
	/**
	 * A plain int with no range check, so any number set here is returned unchanged.
	 */
	private int isactproduct;
	public int getIsactproduct() {
		return isactproduct;
	}
	public void setIsactproduct(int isactproduct) {
		this.isactproduct = isactproduct;
	}

	private int unitfee;
    public int getUnitfee() {
		return unitfee;
	}
	public void setUnitfee(int unitfee) {
		this.unitfee = unitfee;
	}

	private int buycount;
    public int getBuycount() {
		return buycount;
	}
	public void setBuycount(int buycount) {
		this.buycount = buycount;
	}
	
	/**
	 * totalfee is not derived from unitfee and buycount: setting unitfee to 5 and buycount to 3
	 * leaves totalfee at 0 until setTotalfee is called, so the caller must work out the product
	 * and keep it within int range.
	 */
	private int totalfee;
    public int getTotalfee() {
		return totalfee;
	}
	public void setTotalfee(int totalfee) {
		this.totalfee = totalfee;
	}


	private int eventid;
	public int getEventid() {
		return eventid;
	}
	public void setEventid(int eventid) {
		this.eventid = eventid;
	}

	private String buydesc;
    public String getBuydesc() {
		return buydesc;
	}
	public void setBuydesc(String buydesc) {
		this.buydesc = buydesc;
	}
	
	private String productname;
	public String getProductname() {
		return productname;
	}
	public void setProductname(String productname) {
		this.productname = productname;
	}
	
	/**
	 * The explicit 0 here, like the explicit 0 and null on later fields, matches Java's default
	 * for the type, so it does not change the starting value.
	 */
	private int manufatureid=0;    
	public int getManufatureid() {
		return manufatureid;
	}
	public void setManufatureid(int manufatureid) {
		this.manufatureid = manufatureid;
	}
	
	/**
	 * salefee, salefee1, salefee3, salefee2 and salefeemanager are five separate ints with no
	 * shared rule, and the class neither orders, compares nor sums them.
	 */
	private int salefee = 0;
    public int getSalefee() {
		return salefee;
	}
	public void setSalefee(int salefee) {
		this.salefee = salefee;
	}
	
	private int salefee1 = 0;
    public int getSalefee1() {
		return salefee1;
	}
	public void setSalefee1(int salefee1) {
		this.salefee1 = salefee1;
	}
	
	private int salefee3 = 0;
    public int getSalefee3() {
		return salefee3;
	}
	public void setSalefee3(int salefee3) {
		this.salefee3 = salefee3;
	}
	
	private int salefee2 = 0;
    public int getSalefee2() {
		return salefee2;
	}
	public void setSalefee2(int salefee2) {
		this.salefee2 = salefee2;
	}
	  
	private int salefeemanager = 0;
	public int getSalefeemanager() {
		return salefeemanager;
	}
	public void setSalefeemanager(int salefeemanager) {
		this.salefeemanager = salefeemanager;
	}
	
	/**
	 * newfee and oldfee are independent, because setNewfee does not copy the previous value into
	 * oldfee, so the caller must set both.
	 */
	private int newfee = 0;
	public int getNewfee() {
		return newfee;
	}
	public void setNewfee(int newfee) {
		this.newfee = newfee;
	}
	
	private int oldfee = 0;
    public int getOldfee() {
		return oldfee;
	}
	public void setOldfee(int oldfee) {
		this.oldfee = oldfee;
	}
	
	private String eventname;
    public String getEventname() {
		return eventname;
	}
	public void setEventname(String eventname) {
		this.eventname = eventname;
	}
	
	/**
	 * Start and end times are raw strings with no parsing or format check, so any text or null is
	 * stored as given, and nothing checks that endtime comes after starttime.
	 */
	private String starttime;
    public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	
	private String endtime;
    public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	  
	/**
	 * maxcount and leftcount are not linked. A leftcount above maxcount or below zero is accepted,
	 * and neither value changes when buycount does.
	 */
	private int maxcount = 0;
    public int getMaxcount() {
		return maxcount;
	}
	public void setMaxcount(int maxcount) {
		this.maxcount = maxcount;
	}
	
	private int leftcount = 0;
	public int getLeftcount() {
		return leftcount;
	}
	public void setLeftcount(int leftcount) {
		this.leftcount = leftcount;
	}
	
	private String eventproductname;
	public String getEventproductname() {
		return eventproductname;
	}
	public void setEventproductname(String eventproductname) {
		this.eventproductname = eventproductname;
	}
	
	/**
	 * Kept apart from productsaleid; the two may differ and neither setter touches the other.
	 */
	private int eventprodutsaleid = 0;
	public int getEventprodutsaleid() {
		return eventprodutsaleid;
	}
	public void setEventprodutsaleid(int eventprodutsaleid) {
		this.eventprodutsaleid = eventprodutsaleid;
	}
	
	/**
	 * An image field that is never set stays null, so readers must allow for that.
	 */
	private String shortimg = null;
	public String getShortimg() {
		return shortimg;
	}

	public void setShortimg(String shortimg) {
		this.shortimg = shortimg;
	}

	private String img1 = null;
	public String getImg1() {
		return img1;
	}
	public void setImg1(String img1) {
		this.img1 = img1;
	}

	private String img2 = null;
	
	public String getImg2() {
		return img2;
	}
	public void setImg2(String img2) {
		this.img2 = img2;
	}

	private String img3 = null;
	public String getImg3() {
		return img3;
	}
	public void setImg3(String img3) {
		this.img3 = img3;
	}
	
	private String eventimg = null;
	public String getEventimg() {
		return eventimg;
	}
	public void setEventimg(String eventimg) {
		this.eventimg = eventimg;
	}
	
	private String manufaturename = null;
	public String getManufaturename() {
		return manufaturename;
	}
	public void setManufaturename(String manufaturename) {
		this.manufaturename = manufaturename;
	}

	private String eventmanufaturename = null;
	public String getEventmanufaturename() {
		return eventmanufaturename;
	}
	public void setEventmanufaturename(String eventmanufaturename) {
		this.eventmanufaturename = eventmanufaturename;
	}
	
	private int rollid =0;
	public int getRollid() {
		return rollid;
	}

	public void setRollid(int rollid) {
		this.rollid = rollid;
	}

	/**
	 * Stored separately from totalfee and the salefee fields; no method keeps them in step.
	 */
	private int acttotalfee =0;
    public int getActtotalfee() {
		return acttotalfee;
	}
	public void setActtotalfee(int acttotalfee) {
		this.acttotalfee = acttotalfee;
	}
	
	/**
	 * Independent of buycount; nothing adds it to or checks it against the bought count.
	 */
	private int givecount = 0;
	public int getGivecount() {
		return givecount;
	}
	public void setGivecount(int givecount) {
		this.givecount = givecount;
	}
	
	private String editor = null;
	public String getEditor() {
		return editor;
	}
	public void setEditor(String editor) {
		this.editor = editor;
	}
	
	private String rollname = null;
	public String getRollname() {
		return rollname;
	}
	public void setRollname(String rollname) {
		this.rollname = rollname;
	}
	
	private int salecompid = 0;	
	public int getSalecompid() {
		return salecompid;
	}

	public void setSalecompid(int salecompid) {
		this.salecompid = salecompid;
	}
	
	private String unitdesc;	
	public String getUnitdesc() {
		return unitdesc;
	}

	public void setUnitdesc(String unitdesc) {
		this.unitdesc = unitdesc;
	}

	private String typename;
	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	private String productdetailurl;		
	public String getProductdetailurl() {
		return productdetailurl;
	}

	public void setProductdetailurl(String productdetailurl) {
		this.productdetailurl = productdetailurl;
	}

	private String productdesc;
	public String getProductdesc() {
		return productdesc;
	}

	public void setProductdesc(String productdesc) {
		this.productdesc = productdesc;
	}
	
	/**
	 * Held apart from productsaleid, and the class does not map one to the other.
	 */
	private int productid = 0;
    public int getProductid() {
		return productid;
	}

	public void setProductid(int productid) {
		this.productid = productid;
	}
}
