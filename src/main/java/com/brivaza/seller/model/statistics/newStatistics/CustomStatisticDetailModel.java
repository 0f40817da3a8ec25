/*
 * Serializable set of seven int counters with plain getters and setters; any counter not set reads
 * 0. It declares no serialVersionUID, so Java serialization computes one from the class shape, and
 * adding or changing fields changes that ID.
 */
package com.brivaza.seller.model.statistics.newStatistics;

import java.io.Serializable;

public class CustomStatisticDetailModel implements Serializable {

	/**
	 * Counters have no range checks, so negative values are stored as given.
	 */
	private int chatCount;
	private int collectionCount;
	private int lineProCount;
	private int orderBaseCount;
	private int orderDownCount;
	private int viewCount;
	private int wxMallCount;

	public int getChatCount() {
		return chatCount;
	}

	public int getCollectionCount() {
		return collectionCount;
	}

	public int getLineProCount() {
		return lineProCount;
	}

	public int getOrderBaseCount() {
		return orderBaseCount;
	}

	public int getOrderDownCount() {
		return orderDownCount;
	}

	public int getViewCount() {
		return viewCount;
	}

	public int getWxMallCount() {
		return wxMallCount;
	}

	public void setChatCount(int chatCount) {
		this.chatCount = chatCount;
	}

	public void setCollectionCount(int collectionCount) {
		this.collectionCount = collectionCount;
	}

	public void setLineProCount(int lineProCount) {
		this.lineProCount = lineProCount;
	}

	public void setOrderBaseCount(int orderBaseCount) {
		this.orderBaseCount = orderBaseCount;
	}

	public void setOrderDownCount(int orderDownCount) {
		this.orderDownCount = orderDownCount;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public void setWxMallCount(int wxMallCount) {
		this.wxMallCount = wxMallCount;
	}
}
