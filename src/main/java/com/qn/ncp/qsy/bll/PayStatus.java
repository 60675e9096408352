package com.qn.ncp.qsy.bll;

// Outcome passed to ConfirmBuyEventHandler.onAddtResult.
public enum PayStatus {
    OrderSuccess, OrderFailed, PreparePaySuccess, PreparePayFailed, PaySuccess, PayFailed, AbcPayStatus
}
