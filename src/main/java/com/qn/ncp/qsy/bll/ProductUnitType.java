/*
 * Product unit kinds; Mch, with code 0, is the only one.
 */
package com.qn.ncp.qsy.bll;

public enum ProductUnitType {
    Mch(0);

    private int value;

    ProductUnitType(int value) { this.value = value; }

    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
}
