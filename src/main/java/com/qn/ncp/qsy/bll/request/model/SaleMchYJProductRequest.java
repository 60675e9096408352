/*
 * Request bean pairing a token, opttype and mchid with one MchYJProductInfo held in data.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.ncp.qsy.bll.model.MchYJProductInfo;

/**
 * 销售商户建议产品
 */
public class SaleMchYJProductRequest {
    private String token;
    private int opttype;
    /**
     * setData keeps the reference it is given and getData returns that same object, so any change
     * to the MchYJProductInfo after it is set shows up in the request.
     */
    private MchYJProductInfo data;
    private int mchid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getOpttype() {
        return opttype;
    }

    public void setOpttype(int opttype) {
        this.opttype = opttype;
    }

    public MchYJProductInfo getData() {
        return data;
    }

    public void setData(MchYJProductInfo data) {
        this.data = data;
    }

    public int getMchid() {
        return mchid;
    }

    public void setMchid(int mchid) {
        this.mchid = mchid;
    }
}
