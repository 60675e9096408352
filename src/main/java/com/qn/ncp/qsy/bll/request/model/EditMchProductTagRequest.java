/*
 * Request to edit a merchant product tag. opttype picks the operation, and the product ID and tag
 * are sent with the token. mchproductid is a List, but only one entry is supported, so callers put
 * exactly one ID in it.
 */
package com.qn.ncp.qsy.bll.request.model;

import java.util.List;

/**
 * 编辑商家产品标签的请求信息。
 */

public class EditMchProductTagRequest {
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;

    public int getOpttype() {
        return opttype;
    }
    public void setOpttype(int opttype) {
        this.opttype = opttype;
    }
    public List<Integer> getMchproductid() {
        return mchproductid;
    }
    /**
     * Stores the caller's list itself, so later changes to that list show up in the request.
     */
    public void setMchproductid(List<Integer> mchproductid) {
        this.mchproductid = mchproductid;
    }
    public String getMchproducttag() {
        return mchproducttag;
    }
    public void setMchproducttag(String mchproducttag) {
        this.mchproducttag = mchproducttag;
    }
    private int opttype; //0:备份删除 1:再利用更新标签(推荐更新)
    private List<Integer> mchproductid; //商品ID【仅支持单条】
    private String mchproducttag; //商品标签【仅支持单条】
}
