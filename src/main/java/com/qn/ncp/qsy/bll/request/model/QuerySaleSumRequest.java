/*
 * Request bean for the sales summary query, carrying a token, a unitid, the querytype switch, and
 * pagenumber and pagecount, all stored by plain setters without checks.
 */
package com.qn.ncp.qsy.bll.request.model;

//查询商户的销售汇总
public class QuerySaleSumRequest {
    private String token;
    private int unitid;
    /**
     * Only 0 and 1 are described, but the setter accepts any int, and a request whose querytype is
     * never set reads 0.
     */
    private int querytype;  // 0 单位   1 产品
    private  int pagenumber;
    private  int pagecount;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUnitid() {
        return unitid;
    }

    public void setUnitid(int unitid) {
        this.unitid = unitid;
    }

    public int getQuerytype() {
        return querytype;
    }

    public void setQuerytype(int querytype) {
        this.querytype = querytype;
    }

    public int getPagenumber() {
        return pagenumber;
    }

    public void setPagenumber(int pagenumber) {
        this.pagenumber = pagenumber;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }
}
