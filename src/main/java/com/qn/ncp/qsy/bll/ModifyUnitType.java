/*
 * Codes run 0 to 15 in declaration order, so getValue equals ordinal here; getValue returns the
 * explicit number, so a constant inserted mid-list would shift ordinals but not the existing
 * codes.
 */
package com.qn.ncp.qsy.bll;

// ModifyUnitRequest.modifyvaluetype: which unit column newvalue replaces.
public enum ModifyUnitType {
    Unit_Name(0),
    Unit_Mchid(1),
    Unit_BankCard(2),
    Unit_Contact(3),
    Unit_Phone(4),
    Unit_Addr(5),
    Unit_SendAddr(6),
    Unit_Icon(7),
    Unit_img(8),
    Unit_descimg1(9),
    Unit_descimg2(10),
    Unit_descimg3(11),
    Unit_psrange(12),
    Unit_pstime(13),
    Unit_psfee(14),
    /**
     * Unit_Close is the highest code, 15.
     */
    Unit_Close(15);

    private int value;

    ModifyUnitType(int value) { this.value = value; }

    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
}
