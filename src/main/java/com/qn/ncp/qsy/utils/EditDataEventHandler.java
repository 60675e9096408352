/*
 * Callback interface that hands an int code and an untyped Object payload to one method.
 */
package com.qn.ncp.qsy.utils;

public interface EditDataEventHandler {
    public void onEditResult(int nPayType, Object szData);
}
