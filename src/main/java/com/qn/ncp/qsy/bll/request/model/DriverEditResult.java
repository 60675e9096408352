/*
 * Declares no members, so this response carries only fields inherited from BaseResult.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

public class DriverEditResult extends BaseResult {
}
