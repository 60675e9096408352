/*
 * Callback interface that hands an int code, a String payload and a String tag to one method.
 */
package com.qn.ncp.qsy.utils;

public interface EditEventHandler {
    public void onEditResult(int nPayType, String szData, String szTag);
}
