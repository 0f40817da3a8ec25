package com.brivaza.seller.model.login;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * @Description:店铺信息对象
 */
public class Store {
	/**空店铺标志-1*/
	public static final int STORE_EMPTY = -1;
	/** 卖家没有APP店铺信息 (storeRank, storeVision, storeName, isNeedSetStoreName()*/
	public static final int STORE_HAS_NOT_APP_STORE = 0;
	/** 卖家有APP店铺信息*/
	public static final int STORE_HAS_APP_STORE = 1;
	/** 审核成功商店状态 */
	public static final int STORE_VERIFY_SUCCESS_STATUS = 1;
	/** 店铺在审核中状态 */ 
	public static final int STORE_VERIFING_STATUS = 2;
	/** 审核失败店铺状态 */ 
	public static final int STORE_VERIFY_MISS_STATUS = 4;
	/**
	 * Text form, for comparing with getStoreVersion() rather than the int from getStoreVision().
	 */
	public static final String STORE_VERSION_VALUE="6";
	/*支持开放支付的成功状态值*/
	public static final String OPEN_STATUES_VALUE="1";
	/** 店铺是否已经开通标志*/
	private boolean isOpenStore;
	/** 店铺版本*/
	@SerializedName("storeVersion")
	private String storeVision;
	/** 店铺名称*/
	@SerializedName("storeName")
	private String storeName;
	/** 店铺等级*/
	private String storeRank;
	/** 标志卖家是否有APP店铺信息*/
	private int hasAppStore;
	/**支持安卓开放支付是否开通*/
	@SerializedName("openStatus")
	private String openStatus;
	@SerializedName("storeStatus")
	private int storeStatus;
	/**
	 * @return the openStatus
	 */
	public String getOpenStatus() {
		return openStatus;
	}
	/**
	 * @return the hasAppStore
	 */
	public int getHasAppStore() {
		return hasAppStore;
	}
	public String getStoreName() {
		return storeName;
	}
	public String getStoreRank() {
		return storeRank;
	}
	public boolean isOpenStore() {
		return isOpenStore;
	}
	/**
	 * @Description:付费店铺状态
	 * @return
	 */
	public boolean isPayStore() {
		// 5 has no named constant among the STORE_* values. Only this method tests it.
		return storeStatus==5;
	}
	/**
	 * @Description: 是否需要设置店铺名称
	 * @return
	 */
	public boolean isNeedSetStoreName() {
		// A null storeName counts as unset. Whitespace-only names
		// count as unset. For example, "  " with hasAppStore 0 gives true, and any hasAppStore
		// other than 0 gives false.
		return (storeName==null||storeName.trim().length()<=0)&&hasAppStore==STORE_HAS_NOT_APP_STORE;
	}
	public void setHasAppStore(int hasAppStore) {
		this.hasAppStore = hasAppStore;
	}
	public void setOpenStore(boolean isOpenStore) {
		this.isOpenStore = isOpenStore;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public void setStoreRank(String storeRank) {
		this.storeRank = storeRank;
	}
	/**
	 * @return the storeStatus
	 */
	public int getStoreStatus() {
		return storeStatus;
	}
	/**
	 * @param storeStatus the storeStatus to set
	 */
	public void setStoreStatus(int storeStatus) {
		this.storeStatus = storeStatus;
	}
	@Deprecated
	public int getStoreVision() {
		// Null or empty gives -1. A string that is not an integer throws NumberFormatException.
		return TextUtils.isEmpty(storeVision)?-1:Integer.parseInt(storeVision);
	}
	/**
	 * Stores the int as text, for example 6 becomes "6", the same text as STORE_VERSION_VALUE.
	 */
	public void setStoreVision(int version) {
		this.storeVision = String.valueOf(version);
	}
	/**
	 * Returns the raw string read from the JSON key storeVersion. It may be null.
	 */
	public String getStoreVersion() {
		return storeVision;
	}
}
