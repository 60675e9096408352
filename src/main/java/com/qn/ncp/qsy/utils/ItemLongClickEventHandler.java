/*
 * Callback interface that hands a single untyped Object to one method.
 */
package com.qn.ncp.qsy.utils;

public interface ItemLongClickEventHandler {
    //点击事件返回值
    public void onItemLongClicked(Object oData);
}
