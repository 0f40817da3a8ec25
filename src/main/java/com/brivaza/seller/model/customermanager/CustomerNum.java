/*
 * Holds three customer counts for display: new today, imported from the phone book, and newly
 * added. It is a plain holder; each count is 0 until set.
 */
package com.brivaza.seller.model.customermanager;

import java.io.Serializable;

/** 客户数显示 **/
public class CustomerNum implements Serializable {

	private static final long serialVersionUID = 1L;
	private int nowAdd; // 今日新增客户数
	private int importCount; // 导入通讯录数
	/**
	 * Filled through setWeekAdd like the other two counts.
	 */
	private int weekAdd; // 新增客户数

	public int getImportCount() {
		return importCount;
	}

	public int getNowAdd() {
		return nowAdd;
	}

	public int getWeekAdd() {
		return weekAdd;
	}

	public void setImportCount(int importCount) {
		this.importCount = importCount;
	}

	public void setNowAdd(int nowAdd) {
		this.nowAdd = nowAdd;
	}

	public void setWeekAdd(int weekAdd) {
		this.weekAdd = weekAdd;
	}
}
