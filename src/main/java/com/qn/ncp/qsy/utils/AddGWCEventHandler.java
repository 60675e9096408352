/*
 * Callback interface that hands an int result and an untyped Object payload to one method.
 */
package com.qn.ncp.qsy.utils;

public interface AddGWCEventHandler {
    public void onAddProductResult(int nResult, Object oData);
}
