/*
 * Callback interface that hands an int result code and a String to one method.
 */
package com.qn.ncp.qsy.utils;

public interface LoginEventHandler {
    //登录结果
    public void onRequestResult(int nResult,String szTemp);
}
