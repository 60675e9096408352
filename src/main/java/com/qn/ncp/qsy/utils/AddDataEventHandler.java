/*
 * Callback interface that hands an int result code and a String payload to one method.
 */
package com.qn.ncp.qsy.utils;

public interface AddDataEventHandler {
    public void onAddtResult(int result, String data);
}
