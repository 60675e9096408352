/*
 * Holds one order as a flat record: who placed it, where and when it is received, its amounts,
 * payment, delivery person, contact and store details and lifecycle times, plus its line items.
 * The line items live in sublist as COrderDetailInfo objects. Apart from sublist, which is public,
 * every field is private, with a getter and setter that store or return the value unchanged. No
 * method computes or checks anything, so totals, counts and statuses are only as consistent as the
 * code that fills them.
 */
package com.qn.ncp.qsy.bll.model;

import java.util.List;

public class COrderInfo {
	private int id;
	private int userid;
	/**
	 * Receive time and the fee label are plain Strings; no format is parsed or checked here.
	 */
	private String recvtime;
	private String recvfeename;
	private String ordercode;
	private String address;
	/**
	 * typenums and totalnums are stored counts, not derived from sublist; after sublist changes
	 * they must be set again, or they no longer match it.
	 */
	private int typenums;
	private int totalnums;
	private int totalfee; // 总金额
	private int reprollid; // 使用兑换券id
	private int realfee; // 实际支付
	private int islackfee; // 是否缺货
	private int lackfee; // 缺货金额
	/**
	 * Raw int status code; nothing here restricts its range or ties it to the time fields below.
	 */
	private int orderstatus;
	
	/**
	 * Payment type and time are stored as given; paytime stays null until it is set.
	 */
	private int paytype;
	private String paytime;
	private int driverid; // 配送人员用户ID
	private int enterpriseid;
	/**
	 * Last editor and edit time, both kept as plain Strings.
	 */
	private String editor;
	private String edittime;
	private int comptype;
	private String beizhu;
	private String senddesc; // 配送人员送货凭证
	private int sendywtc;
	private int sendshtc;
	private int yewuid;
	
	/**
	 * The fields from here to driverphone are display texts; none of them feeds any calculation in
	 * this class.
	 */
	private String lxr;
	private String lxrphone;
	private String username;
	private String headicon;
	private String phone;
	private String logoimg;
	private String compname;
	private String mchphone;
	private String drivername;
	private String driverphone;
	/**
	 * Separate from the ordertype on each COrderDetailInfo; nothing copies one value into the
	 * other.
	 */
	private int ordertype;
	
	/**
	 * Independent of each line item's eventid; nothing here keeps the two in step.
	 */
	private int evid;

	private int delflag;
	
	/**
	 * Lifecycle times as Strings; any time not yet set is null, so callers must check it before
	 * parsing or display.
	 */
	private String ordertime;
	private String sendtime;
	private String finishtime;
	private String overtime;
	/**
	 * Payment error text, null unless it is set.
	 */
	private String payerrinfo;
	
	
	
	public String getRecvfeename() {
		return recvfeename;
	}

	public void setRecvfeename(String recvfeename) {
		this.recvfeename = recvfeename;
	}

	public String getRecvtime() {
		return recvtime;
	}

	public void setRecvtime(String recvtime) {
		this.recvtime = recvtime;
	}

	public int getYewuid() {
		return yewuid;
	}

	public void setYewuid(int yewuid) {
		this.yewuid = yewuid;
	}

	/**
	 * Public and also behind getSublist and setSublist, so it can be replaced directly; it starts
	 * null, not empty, so check for null before iterating.
	 */
	public List<COrderDetailInfo> sublist;

	public int getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(int ordertype) {
		this.ordertype = ordertype;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getLxrphone() {
		return lxrphone;
	}

	public void setLxrphone(String lxrphone) {
		this.lxrphone = lxrphone;
	}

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

	public String getOrdercode() {
		return ordercode;
	}

	public void setOrdercode(String ordercode) {
		this.ordercode = ordercode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getTypenums() {
		return typenums;
	}

	public void setTypenums(int typenums) {
		this.typenums = typenums;
	}

	public int getTotalnums() {
		return totalnums;
	}

	public void setTotalnums(int totalnums) {
		this.totalnums = totalnums;
	}

	public int getTotalfee() {
		return totalfee;
	}

	/**
	 * Stores the amount unchanged; realfee and lackfee are not recalculated to match.
	 */
	public void setTotalfee(int totalfee) {
		this.totalfee = totalfee;
	}

	public int getReprollid() {
		return reprollid;
	}

	public void setReprollid(int reprollid) {
		this.reprollid = reprollid;
	}

	public int getRealfee() {
		return realfee;
	}

	/**
	 * Set independently of totalfee, reprollid and lackfee; any relation among them comes from
	 * whoever fills the order.
	 */
	public void setRealfee(int realfee) {
		this.realfee = realfee;
	}

	public int getIslackfee() {
		return islackfee;
	}

	public void setIslackfee(int islackfee) {
		this.islackfee = islackfee;
	}

	public int getLackfee() {
		return lackfee;
	}

	public void setLackfee(int lackfee) {
		this.lackfee = lackfee;
	}

	public int getOrderstatus() {
		return orderstatus;
	}

	/**
	 * Changing status leaves sendtime, finishtime and overtime untouched; those must be updated
	 * separately.
	 */
	public void setOrderstatus(int orderstatus) {
		this.orderstatus = orderstatus;
	}

	public String getOrdertime() {
		return ordertime;
	}

	public void setOrdertime(String ordertime) {
		this.ordertime = ordertime;
	}

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}

	public String getFinishtime() {
		return finishtime;
	}

	public void setFinishtime(String finishtime) {
		this.finishtime = finishtime;
	}

	public String getOvertime() {
		return overtime;
	}

	public void setOvertime(String overtime) {
		this.overtime = overtime;
	}

	public String getPayerrinfo() {
		return payerrinfo;
	}

	public void setPayerrinfo(String payerrinfo) {
		this.payerrinfo = payerrinfo;
	}

	public String getSenddesc() {
		return senddesc;
	}

	public void setSenddesc(String senddesc) {
		this.senddesc = senddesc;
	}

	public int getSendywtc() {
		return sendywtc;
	}

	public void setSendywtc(int sendywtc) {
		this.sendywtc = sendywtc;
	}

	public int getSendshtc() {
		return sendshtc;
	}

	public void setSendshtc(int sendshtc) {
		this.sendshtc = sendshtc;
	}

	public int getEvid() {
		return evid;
	}

	public void setEvid(int evid) {
		this.evid = evid;
	}

	public int getDelflag() {
		return delflag;
	}

	public void setDelflag(int delflag) {
		this.delflag = delflag;
	}

	public String getEditor() {
		return editor;
	}

	public void setEditor(String editor) {
		this.editor = editor;
	}

	public String getEdittime() {
		return edittime;
	}

	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}

	public String getBeizhu() {
		return beizhu;
	}

	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}

	public int getPaytype() {
		return paytype;
	}

	public void setPaytype(int paytype) {
		this.paytype = paytype;
	}

	public String getPaytime() {
		return paytime;
	}

	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}

	public int getDriverid() {
		return driverid;
	}

	/**
	 * Setting the id leaves drivername and driverphone as they were; set all three together so
	 * that displays agree.
	 */
	public void setDriverid(int driverid) {
		this.driverid = driverid;
	}

	public int getEnterpriseid() {
		return enterpriseid;
	}

	public void setEnterpriseid(int enterpriseid) {
		this.enterpriseid = enterpriseid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getHeadicon() {
		return headicon;
	}

	public void setHeadicon(String headicon) {
		this.headicon = headicon;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCompname() {
		return compname;
	}

	public void setCompname(String compname) {
		this.compname = compname;
	}

	public int getComptype() {
		return comptype;
	}

	public void setComptype(int comptype) {
		this.comptype = comptype;
	}

	public String getMchphone() {
		return mchphone;
	}

	public void setMchphone(String mchphone) {
		this.mchphone = mchphone;
	}

	public String getLogoimg() {
		return logoimg;
	}

	public void setLogoimg(String logoimg) {
		this.logoimg = logoimg;
	}

	public String getDrivername() {
		return drivername;
	}

	public void setDrivername(String drivername) {
		this.drivername = drivername;
	}

	public String getDriverphone() {
		return driverphone;
	}

	public void setDriverphone(String driverphone) {
		this.driverphone = driverphone;
	}

	/**
	 * Returns the stored list itself, so changes made through it appear in this order.
	 */
	public List<COrderDetailInfo> getSublist() {
		return sublist;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
	 * that list affect this order.
	 */
	public void setSublist(List<COrderDetailInfo> sublist) {
		this.sublist = sublist;
	}
}
