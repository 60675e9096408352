/*
 * Serializable bean for one line of a purchase being confirmed, holding a cart entry key, sale and
 * product identity, seller and type names, images, unit price, line total, bought and gifted
 * quantities, event data and an order-allowed flag. Every field is set and read directly through
 * its accessor pair, and the class computes nothing, so totals and flags hold only what the caller
 * stores.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

public class ProductConfirmInfo implements Serializable {
	private int gwcid;// ** 购物车id
	private String buydesc;
	private int id;
	private int productsaleid;

	private String manufacturename;

	private String salecompname;
	private String producttypename;
	private String unitdesc;
	private String shortimg;
	private String eventimg;
	private int unitfee;// 购买时的单价
	/**
	 * Stored as given and never derived from unitfee and buycount here; if a caller keeps it as
	 * their product, unitfee 250 with buycount 4 means storing 1000 in this field itself.
	 */
	private int sumfee;// ** 购物车内的合计
	private int buycount;
	private int givecount;// ** 赠送数量
	/**
	 * A new instance starts at 0, which by the rule above reads as no event until a caller sets
	 * one.
	 */
	private int eventid;//** 0表示没有活动
	private String eventdesc;//** 活动描述
	/**
	 * Held as an int rather than a boolean, so values other than 1 and 0 are stored unchanged; a
	 * fresh instance starts at 0, meaning an order cannot be created.
	 */
	private int canaddorder;// ** 是否可以创建订单，1：表示可以，0表示不可以
	
	
	public int getGwcid() {
		return gwcid;
	}

	public void setGwcid(int gwcid) {
		this.gwcid = gwcid;
	}

	public String getBuydesc() {
		return buydesc;
	}

	public void setBuydesc(String buydesc) {
		this.buydesc = buydesc;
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

	public String getManufacturename() {
		return manufacturename;
	}

	public void setManufacturename(String manufacturename) {
		this.manufacturename = manufacturename;
	}

	public String getSalecompname() {
		return salecompname;
	}

	public void setSalecompname(String salecompname) {
		this.salecompname = salecompname;
	}

	public String getProducttypename() {
		return producttypename;
	}

	public void setProducttypename(String producttypename) {
		this.producttypename = producttypename;
	}

	public String getUnitdesc() {
		return unitdesc;
	}

	public void setUnitdesc(String unitdesc) {
		this.unitdesc = unitdesc;
	}

	public String getShortimg() {
		return shortimg;
	}

	public void setShortimg(String shortimg) {
		this.shortimg = shortimg;
	}

	public String getEventimg() {
		return eventimg;
	}

	public void setEventimg(String eventimg) {
		this.eventimg = eventimg;
	}

	public int getUnitfee() {
		return unitfee;
	}

	public void setUnitfee(int unitfee) {
		this.unitfee = unitfee;
	}

	public int getSumfee() {
		return sumfee;
	}

	public void setSumfee(int sumfee) {
		this.sumfee = sumfee;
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

	public int getEventid() {
		return eventid;
	}

	public void setEventid(int eventid) {
		this.eventid = eventid;
	}

	public String getEventdesc() {
		return eventdesc;
	}

	public void setEventdesc(String eventdesc) {
		this.eventdesc = eventdesc;
	}

	public int getCanaddorder() {
		return canaddorder;
	}

	public void setCanaddorder(int canaddorder) {
		this.canaddorder = canaddorder;
	}

}
