/*
 * Holds one phone-book entry for the seller's contact list: mobile, name, portrait, remark, sort
 * key, an optional user id, and whether the contact is already a customer. Two contacts are equal
 * when both mobile and name match. hashCode hashes the same two fields, so hash-based collections
 * treat entries with the same number and name as duplicates.
 */
package com.brivaza.seller.model.customermanager;

import java.io.Serializable;

/***** 手机通讯录******/
public class Contact implements Serializable {

	/**
	 * Type code. isOnline is true only for 0, which is also the value when the key was never set.
	 */
	private int key; // 联系人类型，为0时表示在线联系人，见 isOnline()
	private int userId; // 如果有值,表示为用户id
	private String portrait = ""; // 用户头像
	private String mobile = ""; // 手机号
	private String name = ""; // 用户名
	private String remark = ""; // 商家给客户的备注
	private boolean added ; // 是否已添加为商家客户，初始值为false
	private String sortKey = ""; //排序关键字
	

	/**
	 * Compares the raw fields, so a null mobile and an empty mobile are not equal here, even
	 * though getMobile returns "" for both.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (getClass() != o.getClass()) {
			return false;
		}
		Contact other = (Contact) o;
		if (mobile == null) {
			if (other.mobile != null) {
				return false;
			}
		} else if (!mobile.equals(other.mobile)) {
			return false;
		}
		if (name == null) {
			if (other.name != null) {
				return false;
			}
		} else if (!name.equals(other.name)) {
			return false;
		}
		return true;
	}

	public int getKey() {
		return key;
	}

	public String getMobile() {
		// A null field is returned as "", so callers can use the result without a null check.
		return mobile == null ? "" : mobile;
	}

	public String getName() {
		return name == null ? "" : name;
	}

	public String getPortrait() {
		return portrait;
	}

	public String getRemark() {
		return remark;
	}

	public String getSortKey() {
		return sortKey;
	}

	public int getUserId() {
		return userId;
	}

	@Override
	public int hashCode() {
		// Combines the mobile hash and the name hash the same way equals compares them. A change
		// to one must be made in the other.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mobile == null) ? 0 : mobile.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	public boolean isAdded() {
		return added;
	}
	
	/**
	 * @return 是否为在线联系人
	 */
	public boolean isOnline() {
		return key == 0 ;
	}

	public void setAdded(boolean added) {
		this.added = added;
	}

	public void setKey(int key) {
		this.key = key;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
