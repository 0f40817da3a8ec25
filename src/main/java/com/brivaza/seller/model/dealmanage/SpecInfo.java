/*
 * Holds one color, size and quantity combination; there are no setters, so nothing in this class
 * assigns its fields.
 */
package com.brivaza.seller.model.dealmanage;

public class SpecInfo {
	/**
	 * 颜色
	 */
	private String color;
	
	/**
	 * 尺码
	 */
	private String size;
	
	/**
	 * 数量
	 */
	private int quantity;

	public String getColor() {
		return color;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getSize() {
		return size;
	}
	
}
