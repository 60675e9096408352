/*
 * Plain holder for one purchased item's ids, display texts, thumbnail and quantity, with no logic
 * beyond getters and setters.
 */
package com.qn.ncp.qsy.bll.model;

public class BuyProductInfo {
	/**
	 * Fields are public as well as wrapped by accessors, so code may read or assign them directly
	 * without the setters; neither path checks values, and unset Strings stay null.
	 */
	public int gwcid;
	public int saleproductid;
	public String producttypename;
	public String buydesc;
	public String unitdesc;
	public String shortimg;
	public int buycount;
	public String getBuydesc() {
		return buydesc;
	}
	public void setBuydesc(String buydesc) {
		this.buydesc = buydesc;
	}
	public int getGwcid() {
		return gwcid;
	}
	public void setGwcid(int gwcid) {
		this.gwcid = gwcid;
	}
	public int getSaleproductid() {
		return saleproductid;
	}
	public void setSaleproductid(int saleproductid) {
		this.saleproductid = saleproductid;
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
	public int getBuycount() {
		return buycount;
	}
	public void setBuycount(int buycount) {
		this.buycount = buycount;
	}	
}
