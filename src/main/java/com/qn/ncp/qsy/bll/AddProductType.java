/*
 * Holds one add-type code; each constant is a single shared instance, so setValue would change the
 * code everywhere it is read.
 */
package com.qn.ncp.qsy.bll;

// EditGWCRequest.addtype: 1 = cart item by productsaleid.
public enum AddProductType {
    Sale_Product(1);

    private int value;

    AddProductType(int value) { this.value = value; }

    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
}
