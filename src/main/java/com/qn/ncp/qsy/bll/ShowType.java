/*
 * Display modes coded 0 to 3, from plain view through single and multiple selection to tag view.
 */
package com.qn.ncp.qsy.bll;

public enum ShowType {
	View(0),
	SingleSelect(1),
	MutiSelect(2),
	ViewTag(3);
	
	private int value;
		
	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	private ShowType(int value){
		this.value = value;
	}
}
