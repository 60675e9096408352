/*
 * Text input kinds with fixed codes from 0 (Normal_text) to 4 (Normal_Number), read through
 * getValue.
 */
package com.qn.ncp.qsy.bll;

public enum InputTextType {
    Normal_text(0),
    Number_money(1),
    Number_phone(2),
    Password(3),
    Normal_Number(4);

    private int value;

    InputTextType(int value) { this.value = value; }

    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
}
