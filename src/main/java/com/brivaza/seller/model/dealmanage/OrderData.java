/*
 * Pairs a list of OrderList rows with an int count; with only getters, a new instance reports null
 * and 0.
 */
package com.brivaza.seller.model.dealmanage;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取订单列表结果的model
 */
public class OrderData implements Serializable{

	private static final long serialVersionUID = 1L;

	private ArrayList<OrderList> orderList;
	private int count;
	public int getCount() {
		return count;
	}

	public ArrayList<OrderList> getOrderList() {
		return orderList;
	}

}
