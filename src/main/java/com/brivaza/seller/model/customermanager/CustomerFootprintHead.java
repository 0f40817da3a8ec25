/*
 * Holds the two counters shown above the footprint list, concernNum and totalNum. Both are 0 until
 * set.
 */
package com.brivaza.seller.model.customermanager;

import java.io.Serializable;

/** 客户足迹头部数据 **/
public class CustomerFootprintHead implements Serializable {

	private static final long serialVersionUID = 1L;
	private int concernNum;
	private int totalNum;

	public int getConcernNum() {
		return concernNum;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setConcernNum(int concernNum) {
		this.concernNum = concernNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
}
