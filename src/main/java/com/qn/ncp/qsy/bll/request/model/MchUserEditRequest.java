/*
 * Carries an edit of a merchant user: a token, an edit type code, a merchant id and a MchUserInfo
 * payload, each behind a getter and setter that store values without checks.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.ncp.qsy.bll.model.MchUserInfo;

public class MchUserEditRequest {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The allowed codes are not defined in this class; an unset edittype reads as 0, and an unset
     * data stays null.
     */
    private int edittype;

    public int getEdittype() {
        return edittype;
    }

    public void setEdittype(int edittype) {
        this.edittype = edittype;
    }

    private int mchid;

    public int getMchid() {
        return mchid;
    }

    public void setMchid(int mchid) {
        this.mchid = mchid;
    }

    private MchUserInfo data;

    public MchUserInfo getData() {
        return data;
    }

    public void setData(MchUserInfo data) {
        this.data = data;
    }

}
