package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

/**
 * 编辑商家账户名和商家营业信息。
 */
public class MchCustomerEditResult extends BaseResult {
}
