/*
 * Callback interface that hands a result code, an int sale flag and an untyped payload to one
 * method.
 */
package com.qn.ncp.qsy.utils;

public interface MchUpSaleProductEventHandler {
    public void onUpDownProductResult(int nResult, int nIsSale, Object oData);
}
