/*
 * Serializable data for one pie slice: a color int, count and oldCount, a ratio, two direction
 * levels, a title and a show flag, each with a plain getter and setter.
 */
package com.brivaza.seller.model.statistics.newStatistics;

import java.io.Serializable;

public class PieChartChildModel implements Serializable{

	private int color;
	private float count;  //次数
	private int iconLevel;  //箭头方向
	private float oldCount;
	private float radto;  //百分比
	private int radtoLevel;  //箭头方向
	/**
	 * show starts at 1, so a new slice reads 1 until setShow changes it.
	 */
	private int show=1;
	private String title;
	
	public int getColor() {
		return color;
	}
	public float getCount() {
		return count;
	}
	public int getIconLevel() {
		return iconLevel;
	}

	/**
	 * oldCount is stored as a float but returned widened to double, so 0.1f reads back as
	 * 0.10000000149011612 rather than 0.1.
	 */
	public double getOldCount() {
		return oldCount;
	}
	public float getRadto() {
		return radto;
	}
	public int getRadtoLevel() {
		return radtoLevel;
	}
	
	public int getShow() {
		return show;
	}
	public String getTitle() {
		return title;
	}
	public void setColor(int color) {
		this.color = color;
	}
	public void setCount(float count) {
		this.count = count;
	}
	public void setIconLevel(int iconLevel) {
		this.iconLevel = iconLevel;
	}
	
	public void setOldCount(float oldCount) {
		this.oldCount = oldCount;
	}
	public void setRadto(float radto) {
		this.radto = radto;
	}
	public void setRadtoLevel(int radtoLevel) {
		this.radtoLevel = radtoLevel;
	}
	public void setShow(int show) {
		this.show = show;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
