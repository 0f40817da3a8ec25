/*
 * Serializable request arguments for a paged customer query, holding page, page size and user id
 * as strings.
 */
package com.brivaza.seller.model.lockfans;

import java.io.Serializable;

public class MyCustomerArgsBean implements Serializable{
	
	String page;
	String userId;
	String pageSize;
	
	
	public MyCustomerArgsBean() {
		
	}
	/**
	 * Sets page and userId only; pageSize stays null until setPageSize is called.
	 */
	public MyCustomerArgsBean(String page,String userId) {
		
		this.page=page;
		this.userId=userId;
		
	}
	public String getPage() {
		return page;
	}
	public String getPageSize() {
		return pageSize;
	}
	public String getUserId() {
		return userId;
	}
	public void setPage(String page) {
		this.page = page;
	}
	/**
	 * The parameter is named page, but the value goes into pageSize.
	 */
	public void setPageSize(String page) {
		this.pageSize = page;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	

}
