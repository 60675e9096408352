/*
 * Five user-field codes, 0 to 4 in declaration order; for example User_Phone returns 3 and
 * User_LoginPass returns 4.
 */
package com.qn.ncp.qsy.bll;

// ModifyUserRequest.modifyuservaluetype: which user column newvalue replaces.
public enum ModifyUserType {
    User_Icon(0),
    User_Nick(1),
    User_Acc(2),
    User_Phone(3),
    User_LoginPass(4);

    private int value;

    ModifyUserType(int value) { this.value = value; }

    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
}
