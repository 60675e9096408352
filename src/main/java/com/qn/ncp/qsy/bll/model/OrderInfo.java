/*
 * Carries one order header as a mutable bean of ids, counts, fees, status values, time strings and
 * buyer and seller text, each reached through a plain getter and setter. Its sublist field holds
 * the order's OrderDetailInfo rows. No method derives one field from another, so totals, counts
 * and status stay exactly as the caller set them.
 */
package com.qn.ncp.qsy.bll.model;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new order starts with ints at 0, Strings
 * at null and sublist null.
 */
public class OrderInfo {
	private int id;      
    public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	private int userid;    	       
    public int getUserid() {
		return userid;
	}
	public void setUserid(int userid) {
		this.userid = userid;
	}
	
	private String ordercode;    	       
    public String getOrdercode() {
		return ordercode;
	}
	public void setOrdercode(String ordercode) {
		this.ordercode = ordercode;
	}

    private int salecompid;    	   
    public int getSalecompid() {
		return salecompid;
	}
	public void setSalecompid(int salecompid) {
		this.salecompid = salecompid;
	}
    
    private String address;    	       
    public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
	/**
	 * typenums and totalnums are not computed from sublist: adding three detail rows with buycount
	 * 2 each leaves both at 0 until they are set explicitly.
	 */
	private int typenums;    	       
    public int getTypenums() {
		return typenums;
	}
	public void setTypenums(int typenums) {
		this.typenums = typenums;
	}
	
	private int totalnums;    	       
    public int getTotalnums() {
		return totalnums;
	}
	public void setTotalnums(int totalnums) {
		this.totalnums = totalnums;
	}
	
	/**
	 * totalfee, realfee and lackfee are separate ints and nothing here subtracts one from another.
	 * With a totalfee of 100 and a realfee of 80, lackfee stays at whatever was last set rather
	 * than becoming 20.
	 */
	private int totalfee;    	       
    public int getTotalfee() {
		return totalfee;
	}
	public void setTotalfee(int totalfee) {
		this.totalfee = totalfee;
	}
	
	private int reprollid;    	       
    public int getReprollid() {
		return reprollid;
	}
	public void setReprollid(int reprollid) {
		this.reprollid = reprollid;
	}
	
	private int realfee;    	       
    public int getRealfee() {
		return realfee;
	}
	public void setRealfee(int realfee) {
		this.realfee = realfee;
	}
	
	/**
	 * An int with no range check that is not set from lackfee, so a nonzero lackfee and an
	 * islackfee of 0 can exist together.
	 */
	private int islackfee;    	       
    public int getIslackfee() {
		return islackfee;
	}
	public void setIslackfee(int islackfee) {
		this.islackfee = islackfee;
	}
	
	private int lackfee;    	       
    public int getLackfee() {
		return lackfee;
	}
	public void setLackfee(int lackfee) {
		this.lackfee = lackfee;
	}
	
	/**
	 * Any int is accepted and no transition rule is enforced. Changing it does not fill sendtime,
	 * finishtime or overtime.
	 */
	private int orderstatus;    	       
    public int getOrderstatus() {
		return orderstatus;
	}
	public void setOrderstatus(int orderstatus) {
		this.orderstatus = orderstatus;
	}
        
    /**
     * Order times are raw strings with no parsing, so their format and their order depend on
     * whoever sets them.
     */
    private String ordertime;    	       
    public String getOrdertime() {
		return ordertime;
	}
	public void setOrdertime(String ordertime) {
		this.ordertime = ordertime;
	}
	
	private String sendtime;    	       
    public String getSendtime() {
		return sendtime;
	}
	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}
	
	private String finishtime;    	       
    public String getFinishtime() {
		return finishtime;
	}
	public void setFinishtime(String finishtime) {
		this.finishtime = finishtime;
	}
	
	private String overtime;    	       
    public String getOvertime() {
		return overtime;
	}
	public void setOvertime(String overtime) {
		this.overtime = overtime;
	}
	
	private String payerrinfo;    	       
    public String getPayerrinfo() {
		return payerrinfo;
	}
	public void setPayerrinfo(String payerrinfo) {
		this.payerrinfo = payerrinfo;
	}
	
	private String senddesc;    	       
    public String getSenddesc() {
		return senddesc;
	}
	public void setSenddesc(String senddesc) {
		this.senddesc = senddesc;
	}
	
	private int sendywtc;    	       
    public int getSendywtc() {
		return sendywtc;
	}
	public void setSendywtc(int sendywtc) {
		this.sendywtc = sendywtc;
	}
	
	private int sendshtc;    	       
    public int getSendshtc() {
		return sendshtc;
	}
	public void setSendshtc(int sendshtc) {
		this.sendshtc = sendshtc;
	}
	
	private int managerid;    	       
    public int getManagerid() {
		return managerid;
	}
	public void setManagerid(int managerid) {
		this.managerid = managerid;
	}
	
	private int evid;    	       
    public int getEvid() {
		return evid;
	}
	public void setEvid(int evid) {
		this.evid = evid;
	}
	
	/**
	 * Only a stored int: setting it removes nothing and leaves sublist as it was.
	 */
	private int delflag;    	       
    public int getDelflag() {
		return delflag;
	}
	public void setDelflag(int delflag) {
		this.delflag = delflag;
	}
	
	private String username;    	       
    public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
	private String phone;    	       
    public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	private String loginname;    	       
    public String getLoginname() {
		return loginname;
	}
	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}
	
	/**
	 * Independent of orderusercompid; setting one does not look up or update the other.
	 */
	private String orderusercompname;    	       
    public String getOrderusercompname() {
		return orderusercompname;
	}
	public void setOrderusercompname(String orderusercompname) {
		this.orderusercompname = orderusercompname;
	}
	  
	private int comptype =0;
	public int getComptype() {
		return comptype;
	}
	public void setComptype(int comptype) {
		this.comptype = comptype;
	}
	
	private int orderusercompid =0;
    public int getOrderusercompid() {
		return orderusercompid;
	}
	public void setOrderusercompid(int orderusercompid) {
		this.orderusercompid = orderusercompid;
	}
	
	private String salecompname = null;
	public String getSalecompname() {
		return salecompname;
	}
	
	public void setSalecompname(String salecompname) {
		this.salecompname = salecompname;
	}
	
	private String salecompphone = null;
	public String getSalecompphone() {
		return salecompphone;
	}
	
	public void setSalecompphone(String salecompphone) {
		this.salecompphone = salecompphone;
	}
	
	private String headicon = null;
	public String getHeadicon() {
		return headicon;
	}
	public void setHeadicon(String iheadicon) {
		this.headicon = iheadicon;
	}
	
	/**
	 * Starts null rather than empty, so callers must test for null before iterating. setSublist
	 * keeps the reference it is given and getSublist returns that same reference, so changes to
	 * the list made through either side are seen by both.
	 */
	private List<OrderDetailInfo> sublist = null;

	public List<OrderDetailInfo> getSublist() {
		return sublist;
	}

	public void setSublist(List<OrderDetailInfo> sublist) {
		this.sublist = sublist;
	}	
		
}
