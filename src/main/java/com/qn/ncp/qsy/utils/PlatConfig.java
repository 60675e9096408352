/*
 * A compile-time platform switch holding the constant flag MchSaleProduct, set to true.
 */
package com.qn.ncp.qsy.utils;

public class PlatConfig {
    public static final boolean MchSaleProduct = true; //是否开商品管理
}
