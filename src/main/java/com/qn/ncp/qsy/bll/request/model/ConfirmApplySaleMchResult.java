package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

/**
 * 确认并申请入驻。
 */
public class ConfirmApplySaleMchResult extends BaseResult {
}
