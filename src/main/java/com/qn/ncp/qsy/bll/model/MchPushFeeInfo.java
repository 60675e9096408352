/*
 * Fee row where only feedate and sendstatus can be changed; the staff id, name, fee type and
 * amount are read-only.
 */
package com.qn.ncp.qsy.bll.model;

import java.io.Serializable;

// Staff commission row; sendstatus 1 = sent, fees in fen.
public class MchPushFeeInfo implements Serializable {
    /**
     * The date is kept as text, so any format is whatever the data holds.
     */
    private String feedate;
    private int sendstatus;
    private int ygid;
    private int feetype;
    private String ygname;
    /**
     * An amount of 1250 fen shows as 12.50 yuan.
     */
    private int tcfee;

    public String getFeedate() { return feedate; }
    public void setFeedate(String feedate) { this.feedate = feedate; }
    public int getSendstatus() { return sendstatus; }
    public void setSendstatus(int sendstatus) { this.sendstatus = sendstatus; }
    public int getYgid() { return ygid; }
    public int getFeetype() { return feetype; }
    public String getYgname() { return ygname; }
    public int getTcfee() { return tcfee; }
}
