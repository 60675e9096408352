/*
 * Holds one row of fee settings as a serializable bean: an id, a mchid, four int fee values, a
 * yearzk value and a free-text beizhu. Each of these is read and written only through its own
 * getter and setter, with no checks.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

public class ChargeInfo implements Serializable {
	private int id;
	private int mchid;
	private int monthfee;
	private int seafee;
	private int halffee;
	private int yearfee;
	private int yearzk;
	/**
	 * beizhu is the only reference-typed field, so it is null until set, while every int field
	 * starts at 0.
	 */
	private String beizhu;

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

	public int getMonthfee() {
		return monthfee;
	}

	public void setMonthfee(int monthfee) {
		this.monthfee = monthfee;
	}

	public int getSeafee() {
		return seafee;
	}

	public void setSeafee(int seafee) {
		this.seafee = seafee;
	}

	public int getHalffee() {
		return halffee;
	}

	public void setHalffee(int halffee) {
		this.halffee = halffee;
	}

	public int getYearfee() {
		return yearfee;
	}

	public void setYearfee(int yearfee) {
		this.yearfee = yearfee;
	}

	public int getYearzk() {
		return yearzk;
	}

	public void setYearzk(int yearzk) {
		this.yearzk = yearzk;
	}

	public String getBeizhu() {
		return beizhu;
	}

	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}
}
