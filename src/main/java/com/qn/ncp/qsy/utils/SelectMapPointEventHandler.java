/*
 * Callback interface that hands a result code and three strings (store name, address and location)
 * to one method.
 */
package com.qn.ncp.qsy.utils;

public interface SelectMapPointEventHandler  {
    public void onSelectResult(int _nResult,String _szStores_name,String _szAddress,String _szLocation);
}
