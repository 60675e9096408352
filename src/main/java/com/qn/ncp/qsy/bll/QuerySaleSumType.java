/*
 * Five summary kinds with codes 0 to 4 matching declaration order; for example Fees gives 4 from
 * getValue.
 */
package com.qn.ncp.qsy.bll;

// QuerySaleSumRequest.querytype (0 units, 1 products as its comment says).
public enum QuerySaleSumType {
    Mch(0),
    Product(1),
    All(2),
    Orders(3),
    Fees(4);

    private int value;

    QuerySaleSumType(int value) { this.value = value; }

    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
}
