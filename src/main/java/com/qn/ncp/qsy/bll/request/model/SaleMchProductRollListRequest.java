/*
 * Request bean for a product roll list of one mchid, combining minid and pagecount with a
 * searchkey string and an isup int. Values are stored as given, without checks.
 */
package com.qn.ncp.qsy.bll.request.model;

public class SaleMchProductRollListRequest {
    private String token;
    private  int  mchid;
    private  int  minid;
    private  int  pagecount;
    /**
     * When never set, searchkey defaults to null, not to an empty string.
     */
    private String searchkey;
    /**
     * isup is an int rather than a boolean, so it can hold any number, and an unset request reads
     * 0.
     */
    private int isup;

    public int getIsup() {
        return isup;
    }

    public void setIsup(int isup) {
        this.isup = isup;
    }

    public String getSearchkey() {
        return searchkey;
    }

    public void setSearchkey(String searchkey) {
        this.searchkey = searchkey;
    }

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
