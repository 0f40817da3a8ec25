/*
 * Describes one customer discount level, loaded from JSON by Gson and stored locally by ORMLite in
 * the e_grade table with levelId as the primary key. Flags and amounts arrive as ints or text, and
 * the getters turn them into booleans and numbers. Text that will not parse falls back to 0.
 * Equality and hashing use levelId only, matching the database key.
 */
package com.brivaza.seller.model.customermanager;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 折扣组
 * 
 */
@DatabaseTable(tableName = "e_grade")
public class Grade implements Serializable {

	private static final long serialVersionUID = -7022547944915386222L;

	/**
	 * getIsDefault reports true only when this is 0.
	 */
	@DatabaseField
	private int isDefault;

	@DatabaseField
	private int degree;

	/** 客户数量 */
	@DatabaseField
	private int customerNum;

	/** 折扣 */
	@SerializedName("discountGrade")
	@DatabaseField
	private String discount = "0.1";

	/** 等级名称 */
	@DatabaseField
	private String levelName = "";

	/** 1:开启 0:不开启 */
	@SerializedName("isBrowseNewArrival")
	@DatabaseField
	private int isOpen = 1;

	/** 采购额度 */
	@DatabaseField
	private String purchaseQuota = "0";

	/** 采购数量 */
	@DatabaseField
	private String purchaseNum = "0";

	/** 是否显示新品 */
	@SerializedName("newProductBrowse")
	@DatabaseField
	private String isBrowseNewArrival = "1";

	/** 是否被选中 */
	private boolean isSelected;

	/***
	 * 客户等级id
	 */
	@DatabaseField(id = true)
	@SerializedName("customerLevelId")
	private int levelId;

	/** 列表的按登陆用户区分 当前登陆user id */
	@DatabaseField
	private String currLoggedUserId = "";

	/**
	 * 开启状态
	 */
	public static final int STATU_OPEN = 1;

	public Grade() {
		super();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;
		Grade other = (Grade) o;
		if (levelId != other.levelId)
			return false;
		return true;
	}

	public String getCurrLoggedUserId() {
		return currLoggedUserId;
	}

	public int getCustomerNum() {
		return customerNum;
	}

	public int getDegree() {
		return degree;
	}

	/**
	 * Strips the 折 character before parsing, so "8.5折" gives 8.5. Null, empty or any other
	 * unparsable text gives 0.
	 */
	public float getDiscount() {
		float disc = 0f;
		String str_dis = discount == null ? "" : discount;
		str_dis = str_dis.replace("折", "");
		try {
			disc = Float.parseFloat(str_dis);
		} catch (NumberFormatException e) {
		}
		return disc;
	}

	/**
	 * Reads the field filled by the JSON key newProductBrowse; the JSON key isBrowseNewArrival
	 * fills isOpen instead. True only for the exact text "1".
	 */
	public boolean getIsBrowseNewArrival() {
		return isBrowseNewArrival.equals("1");
	}

	public boolean getIsDefault() {
		return isDefault == 0;
	}

	/**
	 * True only when isOpen equals STATU_OPEN; any other value, including 0, reads as closed.
	 */
	public boolean getIsOpen() {
		return isOpen == STATU_OPEN;
	}

	public int getLevelId() {
		return levelId;
	}

	public String getLevelName() {
		return levelName;
	}

	/**
	 * Whole numbers only: "12.0" fails parseInt and gives 0.
	 */
	public int getPurchaseNum() {
		int n = 0;
		try {
			n = Integer.parseInt(purchaseNum);
		} catch (NumberFormatException e) {
		}
		return n;
	}

	/**
	 * Parses as a float, then truncates toward zero, so "1999.9" gives 1999. Catching every
	 * Exception also turns null into 0.
	 */
	public int getPurchaseQuota() {
		int n = 0;
		try {
			n = (int) Float.parseFloat(purchaseQuota);
		} catch (Exception e) {
		}
		return n;
	}

	/**
	 * Kept in step with equals so levels with the same levelId land in the same hash bucket.
	 */
	@Override
	public int hashCode() {
		return 31 + levelId;
	}

	/**
	 * Selection has no DatabaseField, so it is not written to the e_grade table and reads back as
	 * false from the database.
	 */
	public boolean isSelected() {
		return isSelected;
	}

	public void setCurrLoggedUserId(String currLoggedUserId) {
		this.currLoggedUserId = currLoggedUserId;
	}

	public void setCustomerNum(int customerNum) {
		this.customerNum = customerNum;
	}

	public void setDegree(int degree) {
		this.degree = degree;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setIsBrowseNewArrival(String isBrowseNewArrival) {
		this.isBrowseNewArrival = isBrowseNewArrival;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}

	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public void setPurchaseNum(String purchaseNum) {
		this.purchaseNum = purchaseNum;
	}

	public void setPurchaseQuota(String purchaseQuota) {
		this.purchaseQuota = purchaseQuota;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * The level name serves as the text form, with null shown as empty text.
	 */
	@Override
	public String toString() {
		return levelName == null ? "" : levelName;
	}

}
