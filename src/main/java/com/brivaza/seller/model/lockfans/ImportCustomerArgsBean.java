/*
 * Serializable request arguments for importing customers, carrying a user id and an int source
 * type.
 */
package com.brivaza.seller.model.lockfans;

import java.io.Serializable;

public class ImportCustomerArgsBean implements Serializable{
	
	String userId;
	int sourceType;

	
	public ImportCustomerArgsBean() {
	}
	/**
	 * The titleId argument is stored as sourceType, so passing 3 makes getSourceType() return 3.
	 */
	public ImportCustomerArgsBean(String titleName, int titleId,String userId) {
		this.userId=userId;
		this.sourceType = titleId;
		

	}
	public int getSourceType() {
		return sourceType;
	}
	public String getUserId() {
		return userId;
	}
	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

	
	

}
