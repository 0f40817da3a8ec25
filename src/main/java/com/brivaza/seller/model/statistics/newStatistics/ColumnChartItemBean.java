/*
 * One column of a column chart: a category label for the X axis and a float height, both public
 * and mutable.
 */
package com.brivaza.seller.model.statistics.newStatistics;

public class ColumnChartItemBean {
	public String itemLab; // 对应X轴分类
	public float itemValue; // 对应Y值
	
	public ColumnChartItemBean() {
		super();
	}

	public ColumnChartItemBean(String itemLab, float itemValue) {
		super();
		this.itemLab = itemLab;
		this.itemValue = itemValue;
	}
	
}
