/*
 * Paged order query bean with pagenumber and pagecount, managerid, merchantid, the shijianqi and
 * shijianzhi strings, orderstatus and the token, each with a getter and setter.
 */
package com.qn.ncp.qsy.bll.request.model;

public class OrderRequest {
    private int pagenumber;
    private int pagecount;
    private int managerid;
    private int merchantid;
    /**
     * shijianqi and shijianzhi are untyped strings; the class neither parses them nor checks their
     * order.
     */
    private String shijianqi;
    private String shijianzhi;
    private String token;
    /**
     * orderstatus, like the other ints, is 0 when not set, so a deliberate 0 cannot be told apart
     * from an unset filter here.
     */
    private int orderstatus;

    public int getPagenumber() { return pagenumber; }
    public void setPagenumber(int pagenumber) { this.pagenumber = pagenumber; }
    public int getPagecount() { return pagecount; }
    public void setPagecount(int pagecount) { this.pagecount = pagecount; }
    public int getManagerid() { return managerid; }
    public void setManagerid(int managerid) { this.managerid = managerid; }
    public int getMerchantid() { return merchantid; }
    public void setMerchantid(int merchantid) { this.merchantid = merchantid; }
    public String getShijianqi() { return shijianqi; }
    public void setShijianqi(String shijianqi) { this.shijianqi = shijianqi; }
    public String getShijianzhi() { return shijianzhi; }
    public void setShijianzhi(String shijianzhi) { this.shijianzhi = shijianzhi; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getOrderstatus() { return orderstatus; }
    public void setOrderstatus(int orderstatus) { this.orderstatus = orderstatus; }
}
