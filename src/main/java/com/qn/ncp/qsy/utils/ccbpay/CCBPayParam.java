package com.qn.ncp.qsy.utils.ccbpay;

import java.util.Locale;

/** Builds the CCB payment parameter string; without merchant info there is nothing to pay to and it returns "". */
public class CCBPayParam {
    public String make(BusInfoEntity busInfo, String amount) {
        if (busInfo == null) {
            return "";
        }
        String yuan = String.format(Locale.US, "%.2f", Integer.parseInt(amount) / 100.0);
        return "MERCHANTID=" + busInfo.merchantId + "&POSID=" + busInfo.posId + "&BRANCHID=" + busInfo.branchId
                + "&ORDERID=" + busInfo.orderId + "&PAYMENT=" + yuan + "&CURCODE=01&TXCODE=520100";
    }
}
