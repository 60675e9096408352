/*
 * Coupon kinds with integer codes matching the 0 and 1 values documented on
 * COrderDetailInfo.rolltype.
 */
package com.qn.ncp.qsy.bll;

public enum RollType {
	None(-1),
	DuiHuanJuan(0),
	XianJinQuan(1);
	
	private int value;
		
	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	private RollType(int value){
		this.value = value;
	}

}
