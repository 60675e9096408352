package com.qn.ncp.qsy.ui.adapter;

import com.qn.ncp.qsy.bll.OrderStatus;

/**
 * Callback carrying a new OrderStatus together with the item it concerns.
 */
public interface IChangeItemStatusEventHandler {
    void onItemStatusChanged(OrderStatus status, Object ob);
}
