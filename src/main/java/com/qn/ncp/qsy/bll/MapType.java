/*
 * Map screen modes; SelectPoint, with code 0, is the only one.
 */
package com.qn.ncp.qsy.bll;

public enum MapType {
    SelectPoint(0);

    private int value;

    MapType(int value) { this.value = value; }

    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
}
