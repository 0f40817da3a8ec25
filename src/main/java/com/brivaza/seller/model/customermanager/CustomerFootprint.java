/*
 * Carries one batch of customer footprint data: the visitor list, a CustomerFootprintHead with the
 * header counts, and a timestamp. It is a plain holder; every field is null or 0 until set.
 */
package com.brivaza.seller.model.customermanager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 客户足迹
 * 
 */
public class CustomerFootprint implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Last timestamp of the batch. It stays 0 until setTimeStamp is called.
	 */
	private long timeStamp; // 最后时间戳
	private ArrayList<Visitor> visitor; // 客户list
	private CustomerFootprintHead headData;

	public CustomerFootprintHead getHeadData() {
		return headData;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public ArrayList<Visitor> getVisitor() {
		return visitor;
	}

	public void setHeadData(CustomerFootprintHead headData) {
		this.headData = headData;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setVisitor(ArrayList<Visitor> visitor) {
		this.visitor = visitor;
	}
}
