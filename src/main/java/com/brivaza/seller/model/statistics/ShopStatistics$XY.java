/*
 * Pairs one X label with one Y value, both kept as strings; getX parses the text after the first
 * "-" as an int and getY parses the value as a double on each call.
 */
package com.brivaza.seller.model.statistics;

/**
 * XY轴
 * 
 */
public final class ShopStatistics$XY {
	private String x;// X轴点表示
	private String y;

	// 获取X轴具体值
	public int getX() {
		int index = x.indexOf("-");
		return Integer.parseInt(x.substring(index + 1, x.length()));
	}

	// X轴标签
	public String getXLable() {
		return x;
	}

	public double getY() {
		return Double.parseDouble(y);
	}


	public void setX(String x) {
		this.x = x;
	}

	public void setY(String y) {
		this.y = y;
	}
}
