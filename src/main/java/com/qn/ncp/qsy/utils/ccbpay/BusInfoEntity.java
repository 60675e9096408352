package com.qn.ncp.qsy.utils.ccbpay;

/** The CCB merchant account the order is paid to. */
public class BusInfoEntity {
    public String merchantId;
    public String posId;
    public String branchId;
    public String orderId;
}
