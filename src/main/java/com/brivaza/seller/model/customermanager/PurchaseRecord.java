/*
 * Carries one purchase record read by Gson, with the JSON keys goodsNum, priceSum, remark and time
 * renamed onto purchase fields. Values stay as text and the getters parse them on demand,
 * returning a default when parsing fails. The text getters turn null into empty text. Records
 * compare and hash by id alone.
 */
package com.brivaza.seller.model.customermanager;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 采购记录
 * 
 */
public class PurchaseRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("goodsNum")
	private String purchaseNum = "0";

	@SerializedName("priceSum")
	private String purchasePrice = "0";

	private String orderNumber = "";

	@SerializedName("remark")
	private String purchaseRemark = "";

	@SerializedName("time")
	private String purchaseTime = "946656";

	private int id;

	private List<String> imageList = null;

	public PurchaseRecord() {
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;
		PurchaseRecord other = (PurchaseRecord) o;
		if (id != other.id)
			return false;
		return true;
	}

	public int getId() {
		return id;
	}

	/**
	 * A null list yields a fresh empty list on each call, so items added to the result are not
	 * kept in the record.
	 */
	public List<String> getImageList() {
		return imageList == null ? new ArrayList<String>() : imageList;
	}

	public String getOrderNumber() {
		return orderNumber == null ? "" : orderNumber;
	}

	/**
	 * Text such as "3.0", or null, fails parseInt and gives 0.
	 */
	public int getPurchaseNum() {
		int ret = 0;
		try {
			ret = Integer.parseInt(purchaseNum);
		} catch (NumberFormatException e) {
		}
		return ret;
	}

	public String getPurchasePrice() {
		return purchasePrice;
	}

	/**
	 * Numeric form of the stored price text: "12.50" gives 12.5, and unparsable text gives 0.
	 */
	public double getPurchasePrice2() {
		double ret = 0;
		try {
			ret = Double.parseDouble(purchasePrice);
		} catch (NumberFormatException e) {
		}
		return ret;
	}

	public String getPurchaseRemark() {
		return purchaseRemark == null ? "" : purchaseRemark;
	}

	/**
	 * Unparsable text returns the same default as the field's initial value.
	 */
	public long getPurchaseTime() {
		long ret = 946656L;
		try {
			ret = Long.parseLong(purchaseTime);
		} catch (NumberFormatException e) {
		}
		return ret;
	}

	@Override
	public int hashCode() {
		return 31 + id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPurchaseNum(String purchaseNum) {
		this.purchaseNum = purchaseNum;
	}

	public void setPurchasePrice(String purchasePrice) {
		this.purchasePrice = purchasePrice;
	}

	public void setPurchaseRemark(String purchaseRemark) {
		this.purchaseRemark = purchaseRemark;
	}

	public void setPurchaseTime(String purchaseTime) {
		this.purchaseTime = purchaseTime;
	}

}
