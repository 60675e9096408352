/*
 * Carries the inputs for editing a customer-specific product: a token string and five int fields,
 * each with a plain getter and setter. It does not implement Serializable.
 */
package com.qn.ncp.qsy.bll.model;

public class EditCustomMchProductRequest {
	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * custid and customerid are separate fields, and the class neither compares them nor copies
	 * one into the other. All the int fields start at 0.
	 */
	private int custid;
	private int mchid;
	private int mchproductid;// 商家产品编码
	private int customerid;
	private int buyunitfee;

	public int getCustid() {
		return custid;
	}

	public void setCustid(int custid) {
		this.custid = custid;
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

	public void setBuyunitfee(int buyunitfee) {
		this.buyunitfee = buyunitfee;
	}
}
