/*
 * Serializable grouping of a display name with its list of SimpleContact entries and a selection
 * flag for upload.
 */
package com.brivaza.seller.model.lockfans;

import java.io.Serializable;
import java.util.List;

public class NameContactPair implements Serializable{

	private String name="";
	
	/**
	 * No default list, so getContactList returns null until setContactList is called, while name
	 * starts empty.
	 */
	private List<SimpleContact> contactList;
	/**
	 * 是否选中上传
	 */
	private boolean isChecked = false;
	
	public List<SimpleContact> getContactList() {
		return contactList;
	}
	public String getName() {
		return name;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setContactList(List<SimpleContact> contactList) {
		this.contactList = contactList;
	}
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Flips isChecked, which starts false; the contacts in the list keep their own flags.
	 */
	public void toggle()
	{
		isChecked = !isChecked;
	}
}
