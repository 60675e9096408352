/*
 * Groups GWCInfo entries under one compid and compname, with a sumfee and a selection flag that
 * starts as false. sumfee is only stored and is never computed from sublist.
 */
package com.qn.ncp.qsy.bll.model;

import java.util.List;

public class GWCSumInfo {
	private int compid;
	private String compname;
	private int sumfee;
	private boolean isselected;

	public boolean isselected() {
		return isselected;
	}

	public void setIsselected(boolean isselected) {
		this.isselected = isselected;
	}

	public int getCompid() {
		return compid;
	}

	public void setCompid(int compid) {
		this.compid = compid;
	}

	public String getCompname() {
		return compname;
	}

	public void setCompname(String compname) {
		this.compname = compname;
	}

	public int getSumfee() {
		return sumfee;
	}

	public void setSumfee(int sumfee) {
		this.sumfee = sumfee;
	}

	public List<GWCInfo> getSublist() {
		return sublist;
	}

	public void setSublist(List<GWCInfo> sublist) {
		this.sublist = sublist;
	}

	/**
	 * sublist is package-private and null until set. The getter returns this same list rather than
	 * a copy, so changes a caller makes to it show through.
	 */
	List<GWCInfo> sublist;
}
