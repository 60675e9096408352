/*
 * Records one purchase of a yj product by a user as a serializable bean. It holds the buyer,
 * mchid, product, unit fee, count, totals, order id, date, status, text and image. Every accessor
 * only stores or returns its field, and nothing is computed between them.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

public class CustomerYJInfo implements Serializable {
	private int id;
	private int userid;
	private String username;
	private int mchid;
	private int mchyhjproductid;
	private String productyjname;
	/**
	 * yjunitfee starts at 1, not 0, so a new instance has a unit fee of 1 before setYjunitfee is
	 * called.
	 */
	private int yjunitfee = 1;
	private int buycount;
	/**
	 * totalfee is stored, not derived. With yjunitfee 1 and buycount 5 it still reads 0 until
	 * setTotalfee is called, and sendfee is not added to it here.
	 */
	private int totalfee;
	private int sendfee;
	private int orderid;
	/**
	 * buydate is a plain string with no format check or parsing here.
	 */
	private String buydate;
	private String yjdesc;
	/**
	 * yjstatus accepts any int, and the class defines no status values.
	 */
	private int yjstatus;
	private String yjimg;
	private String editor;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getMchid() {
		return mchid;
	}

	public void setMchid(int mchid) {
		this.mchid = mchid;
	}

	public int getMchyhjproductid() {
		return mchyhjproductid;
	}

	public void setMchyhjproductid(int mchyhjproductid) {
		this.mchyhjproductid = mchyhjproductid;
	}

	public String getProductyjname() {
		return productyjname;
	}

	public void setProductyjname(String productyjname) {
		this.productyjname = productyjname;
	}

	public int getYjunitfee() {
		return yjunitfee;
	}

	public void setYjunitfee(int yjunitfee) {
		this.yjunitfee = yjunitfee;
	}

	public int getBuycount() {
		return buycount;
	}

	public void setBuycount(int buycount) {
		this.buycount = buycount;
	}

	public int getTotalfee() {
		return totalfee;
	}

	public void setTotalfee(int totalfee) {
		this.totalfee = totalfee;
	}

	public int getSendfee() {
		return sendfee;
	}

	public void setSendfee(int sendfee) {
		this.sendfee = sendfee;
	}

	public String getYjdesc() {
		return yjdesc;
	}

	public void setYjdesc(String yjdesc) {
		this.yjdesc = yjdesc;
	}

	public String getYjimg() {
		return yjimg;
	}

	public void setYjimg(String yjimg) {
		this.yjimg = yjimg;
	}

	public String getEditor() {
		return editor;
	}

	public void setEditor(String editor) {
		this.editor = editor;
	}

	public int getOrderid() {
		return orderid;
	}

	public void setOrderid(int orderid) {
		this.orderid = orderid;
	}

	public String getBuydate() {
		return buydate;
	}

	public void setBuydate(String buydate) {
		this.buydate = buydate;
	}

	public int getYjstatus() {
		return yjstatus;
	}

	public void setYjstatus(int yjstatus) {
		this.yjstatus = yjstatus;
	}
}
