/*
 * Promotion figures for one period: the total promotion_num, plus two maps keyed by platform name,
 * customers_num and platform_num, with KEY_WX, KEY_QQ and KEY_OTHER naming the platform keys.
 * PromotionData.setCount reads only the total.
 */
package com.brivaza.seller.model.statistics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 裂变营销部分数据model:该类用来存放 平台 用来统计 总引流类型的引流数量
 * 
 * 
 */
public class PromotionDataItem implements Serializable {

	public static final String KEY_OTHER = "other";

	public static final String KEY_QQ = "qq";

	public static final String KEY_WX = "wx";

	private static final long serialVersionUID = 1L;

	/**
	 * 不同平台的引流数量,KEY 是平台类型，VALUE 是对应的引流数量
	 * 
	 * @see #KEY_WX
	 * @see #KEY_QQ
	 * @see #KEY_OTHER
	 */
	@SerializedName("customers_num")
	private HashMap<String, Integer> customersNum;

	/**
	 * 不同平台的数量
	 */
	@SerializedName("platform_num")
	private HashMap<String, Integer> platformNum;

	/**
	 * 总引流数量
	 */
	@SerializedName("promotion_num")
	private int promotionNum;

	/**
	 * Values are Integer, so get() on a key missing from the map returns null, and unboxing that
	 * into an int throws NullPointerException. The map itself is null when customers_num is absent
	 * from the JSON.
	 */
	public HashMap<String, Integer> getCustomersNum() {
		return customersNum;
	}

	public HashMap<String, Integer> getPlatformNum() {
		return platformNum;
	}

	public int getPromotionNum() {
		return promotionNum;
	}

	public void setCustomersNum(HashMap<String, Integer> customersNum) {
		this.customersNum = customersNum;
	}

	public void setPlatformNum(HashMap<String, Integer> platformNum) {
		this.platformNum = platformNum;
	}

	public void setPromotionNum(int promotionNum) {
		this.promotionNum = promotionNum;
	}

}
