package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

/**
 * 修改商家商品分类目录接口返回数据
 */
public class EditProductclassResult extends BaseResult {
}
