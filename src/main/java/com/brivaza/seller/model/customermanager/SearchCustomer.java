/*
 * Wraps one page of a customer search: a total count and the list of matching entries, both
 * returned exactly as set. Each entry is a CustomeInfo holding profile, region and purchase
 * details. The customer flag is kept as "1" or "0" text behind a boolean setter and reader.
 */
package com.brivaza.seller.model.customermanager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 搜索发现客户
 * 
 */
public class SearchCustomer implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Set separately from the list, so it need not equal the list's size.
	 */
	private int count;

	/**
	 * Stays null until setList is called.
	 */
	private ArrayList<CustomeInfo> list;

	public int getCount() {
		return count;
	}

	public ArrayList<CustomeInfo> getList() {
		return list;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setList(ArrayList<CustomeInfo> list) {
		this.list = list;
	}

	/**
	 * 单个客户详细信息
	 * 
	 */
	public class CustomeInfo implements Serializable {
		/**
		 * CustomeInfo is an inner, non-static class, so every instance keeps a reference to its
		 * enclosing SearchCustomer, and serializing one entry also serializes that outer object.
		 */
		private static final long serialVersionUID = 1L;
		/** 用户头像 */
		private String icon;
		/** 购买单数 */
		private String purchaseRecordsNo = "0";
		/** 购买金额 */
		private float purchaseRecordsPrice;
		/** APP启动次数 */
		private String appStartNum;
		/** 客户名称 */
		private String customerName;
		/** 用户头像 */
		private String portrait;
		private String regionId;
		private String regionName;
		private int userLevel;
		/**
		 * setIsCustomer stores only "1" or "0". isHasCustomer treats any text other than "1",
		 * including null, as not a customer.
		 */
		private String isCustomer;
		private String mobile;
		private int userId;
		/** 用户信誉等级的图标 */
		private String userCreditIcon;
		private int customerId;

		public String getAppStartNum() {
			return appStartNum;
		}

		public int getCustomerId() {
			return customerId;
		}

		public String getCustomerName() {
			return customerName;
		}

		public String getIcon() {
			return icon;
		}

		public String getIsCustomer() {
			return isCustomer;
		}

		public String getMobile() {
			return mobile;
		}

		public String getPortrait() {
			return portrait;
		}

		/**
		 * The order count is stored as text; null or non-integer text such as "4.0" gives 0
		 * because every exception is caught.
		 */
		public int getPurchaseRecordsNo() {
			int n = 0;
			try {
				n = Integer.parseInt(purchaseRecordsNo);
			} catch (Exception e) {
			}
			return n;
		}

		public float getPurchaseRecordsPrice() {
			return purchaseRecordsPrice;
		}

		public String getRegionId() {
			return regionId;
		}

		public String getRegionName() {
			return regionName;
		}

		public String getUserCreditIcon() {
			return userCreditIcon;
		}

		public int getUserId() {
			return userId;
		}

		public int getUserLevel() {
			return userLevel;
		}

		/** 已有客户 */
		public boolean isHasCustomer() {
			return "1".equals(isCustomer);
		}

		public void setAppStartNum(String appStartNum) {
			this.appStartNum = appStartNum;
		}

		public void setCustomerId(int customerId) {
			this.customerId = customerId;
		}

		public void setCustomerName(String customerName) {
			this.customerName = customerName;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		/**
		 * Takes a boolean but stores the text form that getIsCustomer and isHasCustomer read back.
		 */
		public void setIsCustomer(boolean isCustomer) {
			this.isCustomer = isCustomer ? "1" : "0";
		}

		public void setMobile(String userMobile) {
			this.mobile = userMobile;
		}

		public void setPortrait(String portrait) {
			this.portrait = portrait;
		}

		public void setPurchaseRecordsNo(String purchaseRecordsNo) {
			this.purchaseRecordsNo = purchaseRecordsNo;
		}

		public void setPurchaseRecordsPrice(float purchaseRecordsPrice) {
			this.purchaseRecordsPrice = purchaseRecordsPrice;
		}

		public void setRegionId(String regionId) {
			this.regionId = regionId;
		}

		public void setRegionName(String regionName) {
			this.regionName = regionName;
		}

		public void setUserCreditIcon(String userCreditIcon) {
			this.userCreditIcon = userCreditIcon;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public void setUserLevel(int userLevel) {
			this.userLevel = userLevel;
		}
	}
}
