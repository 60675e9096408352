/*
 * Bean for one issued voucher: who issued it, which company and user it targets or was used by,
 * the sale it applies to, its value, the minimum spend before it applies, its status, and its
 * send, start, end, use and edit times. Each integer key has a String field with a similar name,
 * and the two are filled separately through setters. The class validates nothing and links no
 * fields, so a new instance starts with zero ids and amounts and null strings.
 */
package com.qn.ncp.qsy.bll.model;

public class ProductRollInfo {
	private int id;
	private int usecompid;
	private int sendtouserid;
	private int salecompid;
	private int productsaleid;
	private String rollname;// 卡券名模板称
	/**
	 * Status is a raw int; no constants for the states named beside it are defined here, so any
	 * int is accepted.
	 */
	private int rollstatus;// 卡券状态（正常、注销、过期）
	private int rollfee;// 该张卡券的金额
	/**
	 * Never compared with rollfee or any spend in this class; rollfee 500 with minfee 300 is
	 * simply stored, and no threshold check happens here.
	 */
	private int minfee;// 消费金额满多少元红包才能抵用
	private String sendtime;// 红包发放时间，自动记录
	/**
	 * Start and end times are plain Strings, so nothing here checks that starttime comes before
	 * endtime or that either parses as a date.
	 */
	private String starttime;// 开始时间
	private String endtime;// 过期时间
	private int senduserid;// 发送者的用户id
	private String usedate;// 卡券使用的日期
	private int useuserid;// 卡券被谁接受后，谁就是使用者
	private String editdate;
	private String beizhu;
	/**
	 * These String fields share their stems with the integer keys above but are set independently,
	 * so a key and its like-named string can disagree.
	 */
	private String usecomp;
	private String sendtouser;
	private String salecomp;
	private String productsale;
	private String senduser;
	private String useuser;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUsecompid() {
		return usecompid;
	}

	public void setUsecompid(int usecompid) {
		this.usecompid = usecompid;
	}

	public int getSendtouserid() {
		return sendtouserid;
	}

	public void setSendtouserid(int sendtouserid) {
		this.sendtouserid = sendtouserid;
	}

	public int getSalecompid() {
		return salecompid;
	}

	public void setSalecompid(int salecompid) {
		this.salecompid = salecompid;
	}

	public int getProductsaleid() {
		return productsaleid;
	}

	public void setProductsaleid(int productsaleid) {
		this.productsaleid = productsaleid;
	}

	public String getRollname() {
		return rollname;
	}

	public void setRollname(String rollname) {
		this.rollname = rollname;
	}

	public int getRollstatus() {
		return rollstatus;
	}

	public void setRollstatus(int rollstatus) {
		this.rollstatus = rollstatus;
	}

	public int getRollfee() {
		return rollfee;
	}

	public void setRollfee(int rollfee) {
		this.rollfee = rollfee;
	}

	public int getMinfee() {
		return minfee;
	}

	public void setMinfee(int minfee) {
		this.minfee = minfee;
	}

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public int getSenduserid() {
		return senduserid;
	}

	public void setSenduserid(int senduserid) {
		this.senduserid = senduserid;
	}

	public String getUsedate() {
		return usedate;
	}

	public void setUsedate(String usedate) {
		this.usedate = usedate;
	}

	public int getUseuserid() {
		return useuserid;
	}

	public void setUseuserid(int useuserid) {
		this.useuserid = useuserid;
	}

	public String getEditdate() {
		return editdate;
	}

	public void setEditdate(String editdate) {
		this.editdate = editdate;
	}

	public String getBeizhu() {
		return beizhu;
	}

	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}

	public String getUsecomp() {
		return usecomp;
	}

	public void setUsecomp(String usecomp) {
		this.usecomp = usecomp;
	}

	public String getSendtouser() {
		return sendtouser;
	}

	public void setSendtouser(String sendtouser) {
		this.sendtouser = sendtouser;
	}

	public String getSalecomp() {
		return salecomp;
	}

	public void setSalecomp(String salecomp) {
		this.salecomp = salecomp;
	}

	public String getProductsale() {
		return productsale;
	}

	public void setProductsale(String productsale) {
		this.productsale = productsale;
	}

	public String getSenduser() {
		return senduser;
	}

	public void setSenduser(String senduser) {
		this.senduser = senduser;
	}

	public String getUseuser() {
		return useuser;
	}

	public void setUseuser(String useuser) {
		this.useuser = useuser;
	}

}
