/*
 * Payment reply with getters only, fixed once parsed. For WeChat, appid through sign are the
 * parameters of a pay request, and paytype tells which payment route the other fields follow.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

// WeChat pay parameters (Alipay: order string in noncestr); todate = new expiry date.
public class ChargePlatFeeResult extends BaseResult {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * For Alipay, this field carries the whole order string instead of a nonce, so read it
     * according to paytype.
     */
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, which rules it out as a field name.
     */
    private String packagevalue;
    private String sign;
    private String todate;
    private int paytype;

    public String getAppid() { return appid; }
    public String getPartnerid() { return partnerid; }
    public String getPrepayid() { return prepayid; }
    public String getNoncestr() { return noncestr; }
    public String getTimestamp() { return timestamp; }
    public String getPackagevalue() { return packagevalue; }
    public String getSign() { return sign; }
    public String getTodate() { return todate; }
    public int getPaytype() { return paytype; }
}
