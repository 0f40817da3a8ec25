/*
 * Serializable request argument carrying a single group id as a string, which is null until set.
 */
package com.brivaza.seller.model.lockfans;

import java.io.Serializable;

public class NewCustomerArgsBean implements Serializable{
	
	String titleId;
	public String getTitleId() {
		return titleId;
	}
	public void setTitleId(String titleId) {
		this.titleId = titleId;
	}
	
	

}
