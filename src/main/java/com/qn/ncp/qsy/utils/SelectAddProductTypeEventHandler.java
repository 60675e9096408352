/*
 * Callback interface with two selection results: one pairs an AddMchProductType with a type id,
 * the other an H5MchTypeType with a shop type id.
 */
package com.qn.ncp.qsy.utils;

import com.qn.ncp.qsy.bll.H5MchTypeType;
import com.qn.ncp.qsy.bll.define.AddMchProductType;

public interface SelectAddProductTypeEventHandler {
    public void onSelectAddProductTypeResult(AddMchProductType iType, String type_id);

    public void onSelectMchTypeResult(H5MchTypeType iType, String shop_type_id);
}
