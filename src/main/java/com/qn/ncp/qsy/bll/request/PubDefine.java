/*
 * Integer status codes for request outcomes. The request tasks pass REQUEST_SUCCESS,
 * REQUEST_FAILED or NETWORK_FAILED as the first argument of onRequestResult, so listeners switch
 * on these values.
 */
package com.qn.ncp.qsy.bll.request;

public class PubDefine {
// 通用的网络请求定义
	public static final int REQUEST_SUCCESS = 100;
	public static final int REQUEST_FAILED = 101;
	public static final int REQUEST_NEED_REPAY = 102;
	public static final int NETWORK_FAILED = 20000;


	public static final int AUTH_FAILED = 10001;

	// 授权
	public static final int ZFB_AUTH_SUCCESS = 10000;

	public static final int RESULT_LOGIN_OK = 1000;
	public static final int RESULT_LOGIN_FAILED = 1001;

	public static final int ZFB_PAY_SUCCESS = 2100;
	public static final int ZFB_PAY_FAILED = 2101;

}
