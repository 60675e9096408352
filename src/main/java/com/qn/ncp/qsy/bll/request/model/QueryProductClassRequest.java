/*
 * Holds a merchant id, a hasall int, a token and a maxid/pagecount paging pair, each stored
 * unchanged by its setter.
 */
package com.qn.ncp.qsy.bll.request.model;

public class QueryProductClassRequest {
    private int mchid;

    public int getMchid() {
        return mchid;
    }

    public void setMchid(int mchid) {
        this.mchid = mchid;
    }

    /**
     * What each hasall value selects is not defined in this class; unset it reads as 0.
     */
    private int hasall;

    public int getHasall() {
        return hasall;
    }

    public void setHasall(int hasall) {
        this.hasall = hasall;
    }


    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Pages by maxid, like QueryDataDictRequest, rather than by minid.
     */
    private int maxid;

    public int getMaxid() {
        return maxid;
    }

    public void setMaxid(int maxid) {
        this.maxid = maxid;
    }

    private int pagecount;

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }
}
