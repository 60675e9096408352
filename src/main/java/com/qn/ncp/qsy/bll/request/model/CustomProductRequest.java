/*
 * Request for one page of custom products, filtered by search key, merchant and product ID. Paging
 * passes the previous page's smallest row ID in minid, and maxcount caps the rows returned.
 */
package com.qn.ncp.qsy.bll.request.model;

/**
 * 获取定制商品列表的请求信息
 */
public class CustomProductRequest {
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;

    public String getQuerykey() {
        return querykey;
    }
    public void setQuerykey(String querykey) {
        this.querykey = querykey;
    }
    public int getMchid() {
        return mchid;
    }
    public void setMchid(int mchid) {
        this.mchid = mchid;
    }
    public int getProductid() {
        return productid;
    }
    public void setProductid(int productid) {
        this.productid = productid;
    }
    public int getMinid() {
        return minid;
    }
    public void setMinid(int minid) {
        this.minid = minid;
    }
    public int getMaxcount() {
        return maxcount;
    }
    public void setMaxcount(int maxcount) {
        this.maxcount = maxcount;
    }
    private String querykey; //搜索关键字
    private int mchid; //商家ID
    private int productid; //定制商品ID
    /**
     * Feed back the minid from the previous CustomProductResult. For example, if that page's
     * smallest row ID was 120, send 120 here.
     */
    private int minid; //上页最小行ID
    /**
     * An int that defaults to 0 when never set.
     */
    private int maxcount; //最大获取行数
}
