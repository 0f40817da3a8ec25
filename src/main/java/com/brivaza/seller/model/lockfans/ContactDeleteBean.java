/*
 * Serializable holder for one address-book contact to delete, pairing an int id with a phone
 * string that starts empty rather than null.
 */
package com.brivaza.seller.model.lockfans;

import java.io.Serializable;

/**
 * @Description:需要删除的通信录联系人
 */
public class ContactDeleteBean implements Serializable{

	private int dataId;
	private String dataPhone="";
	public int getDataId() {
		return dataId;
	}
	public String getDataPhone() {
		return dataPhone;
	}
	public void setDataId(int dataId) {
		this.dataId = dataId;
	}
	public void setDataPhone(String dataPhone) {
		this.dataPhone = dataPhone;
	}
	
	
	
}
