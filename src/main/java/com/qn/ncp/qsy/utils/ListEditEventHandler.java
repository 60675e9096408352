/*
 * Callback interface that hands an int result, an Object payload and a String tag to one method.
 */
package com.qn.ncp.qsy.utils;

public interface ListEditEventHandler {
    //编辑列表事件
    public void onListEditResult(int nResult,Object oData,String szTag);
}
