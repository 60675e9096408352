/*
 * Integer role codes; Storage holds one in roleType, defaulting to MCHUSER until a login result
 * overwrites it.
 */
package com.qn.ncp.qsy.bll;

public class RoleType {
	public static final int SUPERADMIN = 0; // 超级管理员
	public static final int MANAGER = 1; // 企业管理员
	public static final int SALEMANAGER = 2; // 销售管理员,进货的人
	public static final int MCHUSER = 3; // 门店用户，订货的人
	public static final int PEISONG = 4; // 配送人员
	public static final int MCHYEWU = 5; // 门店业务员
}
