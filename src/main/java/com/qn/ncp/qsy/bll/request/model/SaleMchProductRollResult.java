/*
 * Reply type with no members of its own, so all of its content comes from BaseResult.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

public class SaleMchProductRollResult extends BaseResult {
}
