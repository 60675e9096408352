/*
 * Adds nothing to BaseResult, so the reply exposes only what BaseResult defines.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

public class MchUserEditResult extends BaseResult {
}
