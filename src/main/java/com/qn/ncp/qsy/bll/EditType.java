/*
 * Edit action codes via getValue: Add 0, Modify 1, Del 2.
 */
package com.qn.ncp.qsy.bll;

public enum EditType {
    Add(0),
    Modify(1),
    Del(2);

    private int value;

    EditType(int value) { this.value = value; }

    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
}
