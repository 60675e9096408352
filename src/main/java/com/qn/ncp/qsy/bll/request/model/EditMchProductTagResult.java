package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

/**
 * 编辑商家标签的返回信息
 */
public class EditMchProductTagResult extends BaseResult {
}
