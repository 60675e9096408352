/*
 * Three integer-coded send-fee states, 0 to 2, each read through getValue in declaration order.
 */
package com.qn.ncp.qsy.bll;

public enum SendFeeStatus {
	NotSend(0), HasSend(1), All(2);
	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	private SendFeeStatus(int value) {
		this.value = value;
	}
}
