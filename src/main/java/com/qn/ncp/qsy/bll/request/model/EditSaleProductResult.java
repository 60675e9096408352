/*
 * Reply type with no fields of its own beyond BaseResult.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

public class EditSaleProductResult extends BaseResult {
}
