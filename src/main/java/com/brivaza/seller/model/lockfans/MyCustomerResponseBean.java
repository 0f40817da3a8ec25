/*
 * Serializable response for a customer query: a count plus a list of NewCustomer entries, both
 * filled through setters.
 */
package com.brivaza.seller.model.lockfans;

import java.io.Serializable;
import java.util.List;

public class MyCustomerResponseBean implements Serializable{
	
	/**
	 * count is stored on its own and is not derived from the list's size.
	 */
	int count;
	List<NewCustomer> myCustomerData;
	public int getCount() {
		return count;
	}
	public List<NewCustomer> getMyCustomerData() {
		return myCustomerData;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setMyCustomerData(List<NewCustomer> myCustomerData) {
		this.myCustomerData = myCustomerData;
	}
	
	

	
}
