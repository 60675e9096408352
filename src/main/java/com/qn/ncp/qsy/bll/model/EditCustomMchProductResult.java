/*
 * Adds no fields or methods, giving BaseResult a distinct type here.
 */
package com.qn.ncp.qsy.bll.model;

import com.qn.lib.net.api.model.BaseResult;

public class EditCustomMchProductResult extends BaseResult {
}
