/*
 * Three counts for one platform bucket: orders, follows and favourites. Gson reads them from JSON,
 * mapping add_order to addOrder, while the other two keys match their field names.
 */
package com.brivaza.seller.model.statistics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 裂变营销部分数据model:该类用来存放 平台 用来统计 ,引流类型的引流数量
 * 
 * 
 */
public class FissionCustomersItem implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 下单数量
	 */
	@SerializedName("add_order")
	private int addOrder = 0;

	/**
	 * 关注数量
	 */
	private int attention = 0;

	/**
	 * 收藏数量
	 */
	private int collect = 0;

	/**
	 * A key missing from the JSON leaves its count at 0.
	 */
	public int getAddOrder() {
		return addOrder;
	}

	public int getAttention() {
		return attention;
	}

	public int getCollect() {
		return collect;
	}

	public void setAddOrder(int addOrder) {
		this.addOrder = addOrder;
	}

	public void setAttention(int attention) {
		this.attention = attention;
	}

	public void setCollect(int collect) {
		this.collect = collect;
	}
}
