package com.qn.ncp.qsy;

// Banner kinds (GGInfo.isSpecialOffer); any other value is a plain image.
public enum GGType {
    GG_Url(1),
    GG_Product(2),
    GG_Time(3);

    private int value;

    GGType(int value) { this.value = value; }

    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
}
