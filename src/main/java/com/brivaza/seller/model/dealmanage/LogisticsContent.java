/*
 * A read-only track entry holding a text and a time string, each possibly null.
 */
package com.brivaza.seller.model.dealmanage;

/**
 * 物流内容
 */
public class LogisticsContent {
	private String context;
	private String time;
	
	public String getContext() {
		return context;
	}
	
	public String getTime() {
		return time;
	}
}
