/*
 * BaseResult subtype with paytype and the string payment fields; it has getters only, so the
 * fields can be filled only through reflection and otherwise stay null or 0.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

// Prepared payment: WeChat pay parameters, or abctokenid for the ABC bank app.
public class OrderPayResult extends BaseResult {
    private int paytype;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * timestamp is held as a String rather than a number, and nothing in the class converts it.
     */
    private String timestamp;
    private String packagevalue;
    private String sign;
    private String ordercode;
    private String abctokenid;

    public int getPaytype() { return paytype; }
    public String getPartnerid() { return partnerid; }
    public String getPrepayid() { return prepayid; }
    public String getNoncestr() { return noncestr; }
    public String getTimestamp() { return timestamp; }
    public String getPackagevalue() { return packagevalue; }
    public String getSign() { return sign; }
    public String getOrdercode() { return ordercode; }
    public String getAbctokenid() { return abctokenid; }
}
