package com.qn.ncp.qsy.bll;

// opttype codes; 0 remove / 1 set as in EditMchProductTagRequest.
public enum OptType {
    Del(0),
    Add(1),
    Edit(2),
    Up(3),
    Down(4);

    private int value;

    OptType(int value) { this.value = value; }

    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
}
