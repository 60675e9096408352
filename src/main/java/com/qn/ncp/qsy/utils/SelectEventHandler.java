/*
 * Callback interface that hands an int result and an untyped Object payload to one method.
 */
package com.qn.ncp.qsy.utils;

public interface SelectEventHandler {
    public void onSelectResult(int nResult,Object oData);
}
