package com.qn.ncp.qsy.bll;

// Order states; AllPayed is only a query filter (every paid order).
public enum OrderStatus {
    NotPay(0),
    HasPay(1),
    Sending(2),
    Received(3),
    Finished(4),
    Refund(5),
    Closed(6),
    AllPayed(7);

    private int value;

    OrderStatus(int value) { this.value = value; }

    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
}
