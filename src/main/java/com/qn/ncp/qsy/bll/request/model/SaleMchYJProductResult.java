package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

/**
 * 销售商户建议产品
 */
public class SaleMchYJProductResult extends BaseResult {
}
