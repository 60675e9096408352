/*
 * Callback interface that hands a PayStatus, a trade number string and an untyped payload to one
 * method.
 */
package com.qn.ncp.qsy.utils;

import com.qn.ncp.qsy.bll.PayStatus;

public interface ConfirmBuyEventHandler {
    public void onAddtResult(PayStatus nPayType, String trade_no, Object oData);
}
