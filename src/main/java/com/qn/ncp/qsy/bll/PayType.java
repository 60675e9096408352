/*
 * Payment method codes 0 to 4: WeiXin 1, ZhiFuBao 2, CCB 3, ABC 4.
 */
package com.qn.ncp.qsy.bll;

// None = nothing chosen yet, never sent.
public enum PayType {
    None(0),
    WeiXin(1),
    ZhiFuBao(2),
    CCB(3),
    ABC(4);

    private int value;

    PayType(int value) { this.value = value; }

    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
}
