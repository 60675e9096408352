/*
 * Request for a page of a merchant's online-sale products, filtered by the listing state isup and
 * a search key, and sent with userid and token. Paging uses minid as the start and pagecount as
 * the count. minid comes from the previous GetMchYJSaleListResult.
 */
package com.qn.ncp.qsy.bll.request.model;

/**
 * 获取商家网购商品列表请求
 */
public class GetMchYJSaleListRequest {
    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    private int userid;

    public int getIsup() {
        return isup;
    }

    public void setIsup(int isup) {
        this.isup = isup;
    }

    /**
     * The int default of 0 means a request that never sets isup asks for unlisted items.
     */
    private int isup; //是否上架：0否，1是

    public String getSearchkey() {
        return searchkey;
    }

    public void setSearchkey(String searchkey) {
        this.searchkey = searchkey;
    }

    /**
     * Null unless set; this class does not trim or check it.
     */
    private String searchkey;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;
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
    private int mchid; //商家ID。
    private int minid;// 商品列表数据的start
    /**
     * Ints default to 0, so an unset pagecount is sent as 0.
     */
    private int pagecount;// 商品列表数据的count
}
