/*
 * Request bean with a token and three ints, mchid, minid and pagecount. The setters store values
 * unchanged, and any int left unset reads 0.
 */
package com.qn.ncp.qsy.bll.request.model;

public class RollNewsListRequest {
    private String token;
    private  int  mchid;
    private  int  minid;
    private  int  pagecount;
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getMchid() {
        return mchid;
    }

    public void setMchid(int mchid) {
        this.mchid = mchid;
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
}
