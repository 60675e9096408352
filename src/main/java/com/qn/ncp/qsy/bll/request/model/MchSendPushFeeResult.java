package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

/**
 * 商家红包转账返回信息
 */
public class MchSendPushFeeResult extends BaseResult {
}
