package com.qn.ncp.qsy.ui.adapter;

/**
 * Move and dismiss callbacks; the implementations here only notify the view.
 */
public interface IOperationData {
    /**
     * 数据交换
     *
     * @param fromPosition 来源位置
     * @param toPosition   目标位置
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * item删除
     *
     * @param position 被删除数据的位置
     */
    void onItemDissmiss(int position);
}
