/*
 * Holds a class id, a maxcount, a merchant id, a minid, a querykey, a token, a tag and an upflag,
 * each stored unchanged by its setter.
 */
package com.qn.ncp.qsy.bll.request.model;

public class QueryMchSaleProductRequest {
    /**
     * An unset classid reads as 0; what 0 selects is not defined in this class.
     */
    private int classid;

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    /**
     * Named maxcount here, while the other paged requests in this package carry the same per-fetch
     * size in a field named pagecount.
     */
    private int maxcount; // 整数，一次获取数据总量，所有记录分页获取；

    public int getMaxcount() {
        return maxcount;
    }

    public void setMaxcount(int maxcount) {
        this.maxcount = maxcount;
    }

    private int mchid; // 整数，标识商户ID

    public int getMchid() {
        return mchid;
    }

    public void setMchid(int mchid) {
        this.mchid = mchid;
    }

    private int minid; // 整数，已获取最小ID

    public int getMinid() {
        return minid;
    }

    public void setMinid(int minid) {
        this.minid = minid;
    }


    private String querykey;

    public String getQuerykey() {
        return querykey;
    }

    public void setQuerykey(String querykey) {
        this.querykey = querykey;
    }

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Null if unset; upflag's two documented values select against this tag, and any other upflag
     * value is stored without a check.
     */
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    private int upflag; //整数，为1时返回加入标签的产品，为0时，返回未加入标签的产品
    public int getUpflag() {
        return upflag;
    }

    public void setUpflag(int upflag) {
        this.upflag = upflag;
    }
}
