/*
 * Declares no fields or methods beyond what BaseResult already provides.
 */
package com.qn.ncp.qsy.bll.request.model;

import com.qn.lib.net.api.model.BaseResult;

public class BrCodeApplyResult extends BaseResult {
}
