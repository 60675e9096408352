package com.qn.ncp.qsy.bll.request;

/** 请求类型 */
public class RequestType {

	/** 添加 */
	public static final int add = 0;

	/** 修改 */
	public static final int modify = 1;

	/** 删除 */
	public static final int del = 2;

	/** 查询 */
	public static final int query = 3;

}
