package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

/**
 * 修改订单金额
 */
public class COrderChangeFeeResult extends BaseResult {

}
