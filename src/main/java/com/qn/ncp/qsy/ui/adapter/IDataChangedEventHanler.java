package com.qn.ncp.qsy.ui.adapter;

/**
 * Adapters report item changes through it as an integer code plus the item.
 */
public interface IDataChangedEventHanler {
    void onAdapterDataChanged(int type, Object ob);
}
