/*
 * BaseResult subclass that adds refund text and an int refund status, with plain accessors.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

public class COrderRefundResult extends BaseResult {
    private String refundinfo;
    /**
     * refundtatus reads as 0 when it is never set.
     */
    private int refundtatus;


    public String getRefundinfo() {
        return refundinfo;
    }

    public void setRefundinfo(String refundinfo) {
        this.refundinfo = refundinfo;
    }

    public int getRefundtatus() {
        return refundtatus;
    }

    public void setRefundtatus(int refundtatus) {
        this.refundtatus = refundtatus;
    }
}
