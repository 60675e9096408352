package com.qn.ncp.qsy.ui.controls.doubledatepicker;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {

    /**
     * 获取数据的长度
     *
     * @return the items count
     */
    int getItemsCount();

    /**
     * 根据位置索引获取对应索引的对象.
     *
     * @param index 要获取的Item的索引，范围为0到items count
     * @return Item at specified position
     */
    String getItem(int index);

    /**
     * 获取项目的最大长度
     *
     * @return 在items中的最大长度
     */
    int getMaximumLength();
}
