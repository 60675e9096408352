/*
 * Holds a token, a querykey, a class and subclass id, a minid/pagecount pair, a reauesttype code
 * and a pagenumber. All fields are public, so they can be read or assigned directly as well as
 * through the getters and setters, neither of which checks values.
 */
package com.qn.ncp.qsy.bll.request.model;

public class QueryProductRequest {
    public String token;
    public String querykey;
    /**
     * An unset classid or subclassid reads as 0; nothing here requires subclassid to belong to
     * classid.
     */
    public int classid;
    public int subclassid;
    /**
     * Both paging styles, minid with pagecount and pagenumber, can be filled at once and are not
     * reconciled here.
     */
    public int minid;
    public int pagecount;
    public int reauesttype;
    public int pagenumber;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getQuerykey() {
        return querykey;
    }

    public void setQuerykey(String querykey) {
        this.querykey = querykey;
    }

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public int getSubclassid() {
        return subclassid;
    }

    public void setSubclassid(int subclassid) {
        this.subclassid = subclassid;
    }

    public int getMinid() {
        return minid;
    }

    public void setMinid(int minid) {
        this.minid = minid;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public int getReauesttype() {
        return reauesttype;
    }

    public void setReauesttype(int reauesttype) {
        this.reauesttype = reauesttype;
    }

    public int getPagenumber() {
        return pagenumber;
    }

    public void setPagenumber(int pagenumber) {
        this.pagenumber = pagenumber;
    }
}
