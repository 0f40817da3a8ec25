/*
 * Serializable statistic for one source: a title, an int count, a float ratio and two level ints.
 */
package com.brivaza.seller.model.statistics.newStatistics;

import java.io.Serializable;

public class SourceStatisticModel implements Serializable {
	/**
	 * A fixed ID keeps serialized data readable after class changes that Java serialization
	 * allows.
	 */
	private static final long serialVersionUID = 1L;
	private int count;
	private int iconLevel;
	private float radto;
	private int radtoLevel;
	private String title;

	public SourceStatisticModel() {
		super();
	}

	/**
	 * Arguments come in the order title, iconLevel, count, radtoLevel, radto, not in field order,
	 * and swapping any of the three ints still compiles.
	 */
	public SourceStatisticModel(String title, int iconLevel, int count, int radtoLevel, float radto) {
		super();
		this.title = title;
		this.iconLevel = iconLevel;
		this.count = count;
		this.radtoLevel = radtoLevel;
		this.radto = radto;
	}

	public int getCount() {
		return count;
	}

	public int getIconLevel() {
		return iconLevel;
	}

	public float getRadto() {
		return radto;
	}

	public int getRadtoLevel() {
		return radtoLevel;
	}

	public String getTitle() {
		return title;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setIconLevel(int iconLevel) {
		this.iconLevel = iconLevel;
	}

	public void setRadto(float radto) {
		this.radto = radto;
	}

	public void setRadtoLevel(int radtoLevel) {
		this.radtoLevel = radtoLevel;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
