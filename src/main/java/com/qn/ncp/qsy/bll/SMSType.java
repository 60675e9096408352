/*
 * Kinds of SMS verification, each carrying an integer code read through getValue; None carries -1.
 */
package com.qn.ncp.qsy.bll;

public enum SMSType {
	None(-1),
	Sms_Verify_Code(0), // 手机注册验证
	Sms_ResetPwd(1); // 重置密码验证
	
	private int value;
		
	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	private SMSType(int value){
		this.value = value;
	}

}
