/*
 * Ways a store adds an item, coded 0 to 5 in declaration order, so each constant's value equals
 * its ordinal.
 */
package com.qn.ncp.qsy.bll.define;

public enum  AddMchProductType {
	MCH_Scan_Add(0),
	MCH_Custom_Add(1),
	MCh_Select_Add(2),
	MCH_Add_Roll(3),
	MCH_Add_Tag(4),
	MCH_ADD_YJ(5);
	
	private int value;
	
	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	private AddMchProductType(int value){
		this.value = value;
	}
}
