/*
 * Filter bean for a list query, holding minid, mchid, uid, sendstatus, the stdate and endate
 * strings, pagecount and the token, with accessors only.
 */
package com.qn.ncp.qsy.bll.request.model;

public class MchPushFeeListRequest {
    /**
     * Every int filter that is left unset reads as 0.
     */
    private int minid;
    private int mchid;
    private int uid;
    private int sendstatus;
    /**
     * The dates are plain strings, so the class checks neither their format nor that stdate comes
     * before endate.
     */
    private String stdate;
    private String endate;
    private int pagecount;
    private String token;

    public int getMinid() { return minid; }
    public void setMinid(int minid) { this.minid = minid; }
    public int getMchid() { return mchid; }
    public void setMchid(int mchid) { this.mchid = mchid; }
    public int getUid() { return uid; }
    public void setUid(int uid) { this.uid = uid; }
    public int getSendstatus() { return sendstatus; }
    public void setSendstatus(int sendstatus) { this.sendstatus = sendstatus; }
    public String getStdate() { return stdate; }
    public void setStdate(String stdate) { this.stdate = stdate; }
    public String getEndate() { return endate; }
    public void setEndate(String endate) { this.endate = endate; }
    public int getPagecount() { return pagecount; }
    public void setPagecount(int pagecount) { this.pagecount = pagecount; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
