package com.qn.ncp.qsy.bll.request;

/**
 * 注册/登录 类型
 */
public enum LoginType {
	// 账号注册
	Account,
	// 微信
	WeiXin,
	// qq
	QQ,
	// 支付宝
	ZFb,
	// 手机注册
	Phone;

}
