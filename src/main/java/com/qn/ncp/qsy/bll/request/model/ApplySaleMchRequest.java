/*
 * Bean for one application request, holding a token, two merchant ids, description text and an int
 * status, each stored unchanged by its setter.
 */
package com.qn.ncp.qsy.bll.request.model;

public class ApplySaleMchRequest {

    private String token;
    /**
     * Both ids are ints, so an unset one reads as 0.
     */
    private int mchid;//申请者商户id
    private int salecompid;//服务商商户id(被申请者)

    private String applydesc;//商户申请信息
    /**
     * There is no range check, so any int status is accepted, and it is 0 when unset.
     */
    private int applystatus;//申请状态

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

    public int getSalecompid() {
        return salecompid;
    }

    public void setSalecompid(int salecompid) {
        this.salecompid = salecompid;
    }

    public String getApplydesc() {
        return applydesc;
    }

    public void setApplydesc(String applydesc) {
        this.applydesc = applydesc;
    }

    public int getApplystatus() {
        return applystatus;
    }

    public void setApplystatus(int applystatus) {
        this.applystatus = applystatus;
    }
}
