/*
 * Refund request body for one order, holding a reason text, a proof string and the token. Proof is
 * plain text here, so anything it refers to must be expressed as a string.
 */
package com.qn.ncp.qsy.bll.request.model;

public class COrderRefundRequest {
    private int orderid;
    private String reason;
    private String proof;
    private String token;

    public int getOrderid() { return orderid; }
    public void setOrderid(int orderid) { this.orderid = orderid; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public String getProof() { return proof; }
    public void setProof(String proof) { this.proof = proof; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
