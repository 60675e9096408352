package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

/**
 * 编辑网购商品的返回信息
 */

public class EditMchSaleProductResult extends BaseResult {
}
