/*
 * Serializable address-book contact holding two long ids, a mobile, a name, a sort key and an
 * upload selection flag. The string fields start empty rather than null, the ids start at 0 and
 * the flag starts false.
 */
package com.brivaza.seller.model.lockfans;

import java.io.Serializable;

public class SimpleContact implements Serializable{

	private long contactId;
	private String mobile="";
	private String name="";
	private String sortKey = "";
	/**
	 * Kept apart from contactId; each has its own setter, and both start at 0.
	 */
	private long rawContactId ;
	/**
	 * 是否选中上传
	 */
	private boolean isChecked = false;

	public boolean equals(Object obj) {
		boolean result = false;
		if (null == obj) {
			result = false;
		} else if (this == obj) {
			result = true;
		} else {

			SimpleContact other = (SimpleContact) obj;
			String rawIdA = String.valueOf(getRawContactId());
			String rawIdB = String.valueOf(other.getRawContactId());
			String mobileA = getMobile();
			String mobileB = other.getMobile();
			String nameA = getName();
			String nameB = other.getName();
			if (nameA.equals(nameB) && !rawIdA.equals(rawIdB)
					&& !mobileA.equals(mobileB)) {
				result = true;
			}
			
		}
		return result;
	}

	public long getContactId() {
		return contactId;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}
	
	public long getRawContactId()
	{
		return rawContactId;
	}

	public String getSortKey() {
		return sortKey;
	}

	public int hashCode() {
		// Hashes name alone, so after setName(null) this call throws NullPointerException.
		return name.hashCode();

	}

	public boolean isChecked() {

		return isChecked;
	}

	public void setContactId(long id) {
		this.contactId = id;
	}

	public void setIsChecked(boolean isChecked) {

		this.isChecked = isChecked;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRawContactId(long rawContactId) {
		this.rawContactId = rawContactId;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	/**
	 * Flips isChecked, which starts false, so the first call selects the contact.
	 */
	public void toggle() {
		isChecked = !isChecked;
	}


}
