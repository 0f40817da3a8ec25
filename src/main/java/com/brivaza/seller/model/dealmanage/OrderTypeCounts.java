/*
 * Holds one int count per order-list tab, named like the OrderType key constants. With only
 * getters, a freshly constructed instance returns 0 from each of the eight.
 */
package com.brivaza.seller.model.dealmanage;

/**
 * 在订单列表响应JSON中的各类型订单总数
 */
public class OrderTypeCounts {

	private int accepted;
	private int allorder;
	private int canceled;
	private int evalua;
	private int finished;
	private int pending;
	private int rejected;
	private int shipped;

	public int getAccepted() {
		return accepted;
	}

	public int getAllorder() {
		return allorder;
	}

	public int getCanceled() {
		return canceled;
	}

	public int getEvalua() {
		return evalua;
	}
	
	public int getFinished() {
		return finished;
	}

	public int getPending() {
		return pending;
	}

	public int getRejected() {
		return rejected;
	}

	public int getShipped() {
		return shipped;
	}
}
