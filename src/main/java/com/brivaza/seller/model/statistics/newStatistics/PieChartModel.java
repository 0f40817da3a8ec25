/*
 * Serializable summary of a pie chart: a title, total count and total ratio as doubles, two level
 * ints, and the list of PieChartChildModel slices.
 */
package com.brivaza.seller.model.statistics.newStatistics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PieChartModel implements Serializable{
	/**
	 * Starts as an empty list rather than null, so getChildModels returns a list that can be used
	 * until setChildModels replaces it.
	 */
	private List<PieChartChildModel> childModels = new ArrayList<PieChartChildModel>();
	private int iconLevel;
	private int radtoLevel;
	private String title;
	private double totalCount;
	private double totalRadto; 

	public List<PieChartChildModel> getChildModels() {
		return childModels;
	}
	public int getIconLevel() {
		return iconLevel;
	}
	public int getRadtoLevel() {
		return radtoLevel;
	}
	public String getTitle() {
		return title;
	}
	public double getTotalCount() {
		return totalCount;
	}
	public double getTotalRadto() {
		return totalRadto;
	}
	
	/**
	 * Stores the given list reference itself, so later changes the caller makes to that list show
	 * here, and null is stored as given.
	 */
	public void setChildModels(List<PieChartChildModel> childModels) {
		this.childModels = childModels;
	}
	public void setIconLevel(int iconLevel) {
		this.iconLevel = iconLevel;
	}
	public void setRadtoLevel(int radtoLevel) {
		this.radtoLevel = radtoLevel;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTotalCount(double totalCount) {
		this.totalCount = totalCount;
	}
	public void setTotalRadto(double totalRadto) {
		this.totalRadto = totalRadto;
	}


}
