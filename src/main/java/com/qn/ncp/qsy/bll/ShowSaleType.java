/*
 * Sale display sections, each pairing an integer code from 1 to 5 with a Chinese label that
 * getName returns; setValue changes only the code, never the label.
 */
package com.qn.ncp.qsy.bll;

public enum ShowSaleType {
	Sale_Product(1, "商品"),
	Sale_TeJia(2, "特价商品"),
	Sale_Paihang(3, "销售排行"),
	Sale_New(4, "厂家新品"),
	Sale_Fav(5, "购买推荐");
	
	private int value;
	private String name;

	public int getValue() {
		return value;
	}
		
	public String getName() {
		return name;
	}
	
	public void setValue(int value) {
		this.value = value;
	}

	private ShowSaleType(int value, String name) {
		this.value = value;
		this.name = name;
	}
}
