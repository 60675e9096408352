package com.qn.ncp.qsy.itf;

// isok 0 = paid; todate = new expiry date.
public interface ChargeResultEventHandler {
    void onChargeFinish(int isok, String todate);
}
