/*
 * OrmLite-mapped, serializable customer row stored in table e_newcustomer, plus a selection flag
 * for upload. Each field marked @DatabaseField is persisted; customerId and customerName use the
 * column names newCustomerId and newCustomerName. isSelected has no annotation, so it lives only
 * in memory. equals and hashCode both depend only on customerName, so two customers with the same
 * name but different ids count as one entry in a HashSet or as one key in a HashMap.
 */
package com.brivaza.seller.model.lockfans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 新客户bean类
 * 
 */
@DatabaseTable(tableName = "e_newcustomer")
public class NewCustomer implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts at 0 for newly built objects.
	 */
	@DatabaseField
	private int alImport = 0;

	@DatabaseField(columnName = "newCustomerId")
	private int customerId;

	@DatabaseField(columnName = "newCustomerName")
	private String customerName;
	
	@DatabaseField
	private String mobile;

	/**
	 * Starts at 1 for newly built objects, so a customer counts as new until setIsNewCustomer
	 * changes it.
	 */
	@DatabaseField
	private int isNewCustomer = 1;

	@DatabaseField
	private String inputMobile;
	
	@DatabaseField
	private String inputName;
	@DatabaseField
	private String portrait;
	@DatabaseField(columnName = "userId")
	private int userId;
	@DatabaseField(canBeNull = true)
	private int titleType;

	// 是否选择上传
	private boolean isSelected = true;

	/**
	 * Equal when the same object, or when customerName is equal. customerId and every other field
	 * are ignored. Two null customerNames are equal; a null and a non-null one are not.
	 */
	public boolean equals(Object obj) {
		// Starts true and is cleared only by the null, class-mismatch and name-mismatch branches
		// below.
		boolean result = true;
		if (this == obj) {
			result = true;
		} else if (null == obj) {
			result = false;
		} else if (getClass() != obj.getClass()) {
			result = false;
		} else {
			NewCustomer otherData = (NewCustomer) obj;
			//当客户昵称不同时，判断不同
			if (customerName == null ? otherData.customerName != null
					: !customerName.equals(otherData.customerName)) {
				result = false;
			}

		}
		return result;
	}

	public int getAlImport() {
		return alImport;
	}

	public int getCustomerId() {
		return customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getInputMobile() {
		return inputMobile;
	}
	public String getInputName() {
		return inputName;
	}
	public int getIsNewCustomer() {
		return isNewCustomer;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPortrait() {
		return portrait;
	}
	public int getTitleType() {
		return titleType;
	}
	public int getUserId() {
		return userId;
	}
	
	/**
	 * Depends on customerName alone, matching equals. A null customerName gives 0.
	 */
	@Override
	public int hashCode() {

		return customerName == null ? 0 : customerName.hashCode(); 
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setAlImport(int alImport) {
		this.alImport = alImport;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setInputMobile(String inputMobile) {
		this.inputMobile = inputMobile;
	}
	
	public void setInputName(String inputName) {
		this.inputName = inputName;
	}
	public void setIsNewCustomer(int isNewCustomer) {
		this.isNewCustomer = isNewCustomer;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	
	public void setTitleType(int titleType) {
		this.titleType = titleType;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Flips isSelected, which starts true, so the first call deselects the customer.
	 */
	public void toggle() {
		isSelected = !isSelected;
	}


}
