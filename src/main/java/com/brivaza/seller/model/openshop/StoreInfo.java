/*
 * Carries a store's logo, name, certification status and activity counts, all taken from the
 * constructor except the logo, which also has a setter. Most getters turn missing or malformed raw
 * values into display defaults, such as zero counts, an empty logo or a placeholder browse
 * message, so callers can show them without their own null checks.
 */
package com.brivaza.seller.model.openshop;

import java.io.Serializable;

/**
 * 店铺信息
 */
public class StoreInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * 店铺logo
	 */
	private String storeLogo;

	/**
	 * 店铺名称
	 */
	private String storeName;

	/**
	 * 开店认证	1：已认证
	 */
	private String status;
	
	/**
	 * 最近收藏过您的会员
	 */
	private String collectNames;
	
	/**
	 * 店铺收藏个数
	 */
	private String collectTotal;
	
	/**
	 * 平均评分
	 */
	private int assessAvg;
	
	/**
	 * 留言的数量
	 */
	private String inquiresTotal;
	
	/**
	 * 订单数量
	 */
	private String order;
	
	/**
	 * 上新收藏人数
	 */
	private String collectNum;
	
	/**
	 * 店铺访问人数
	 */
	private int browseTotal;
	
	/**
	 * 店铺访问提示文字
	 */
	private String browseStr;

	/**
	 * The status value that marks a certified store; hasStoreAttest compares the trimmed status
	 * against it.
	 */
	private final String STORE_ATTEST_STATUS = "1";

    public StoreInfo(String storeLogo, String storeName, String status,
			String collectNames, String collectTotal, int assessAvg,
			String inquiresTotal, String order, String collectNum,
			int browseTotal) {
		super();
		this.storeLogo = storeLogo;
		this.storeName = storeName;
		this.status = status;
		this.collectNames = collectNames;
		this.collectTotal = collectTotal;
		this.assessAvg = assessAvg;
		this.inquiresTotal = inquiresTotal;
		this.order = order;
		this.collectNum = collectNum;
		this.browseTotal = browseTotal;
	}

	public int getAssessAvg() {
		
		// Negative ratings clamp to zero, so -3 returns 0 while 4 returns 4.
		return assessAvg<=0?0:assessAvg;
	}

	public String getBrowseStr() {
		// browseStr has no setter or constructor argument, so a null value falls back to this
		// placeholder prompt.
		return browseStr==null?"最近没有人来过，快出去曝光一下吧":browseStr;
	}

	public int getBrowseTotal() {
		return browseTotal;
	}

	/**
	 * Returns the 用户 prefix followed by the names with one trailing 、 removed. For example,
	 * "ab、cd、" gives "用户ab、cd". A null value, or one of two characters or fewer, gives just "用户".
	 */
	public String getCollectNames() {
		String names;
		if(collectNames != null && collectNames.length()>2 && collectNames.split("、").length>0) {
			names=!collectNames.endsWith("、")?collectNames:collectNames.substring(0,collectNames.length()-1);
		} else {
			names="";
		}
		return "用户" +names;
	}

	public String getCollectNum() {
		return collectNum==null?"0":collectNum;
	}

	/**
	 * Null or empty text gives 0, but any other non-numeric text makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public int getCollectTotal() {
		if(null == collectTotal || collectTotal.length() <= 0) {
			return 0;
		}
		return Integer.parseInt(collectTotal);
	}

	/**
	 * Unlike getCollectTotal, every parse failure, including null, yields 0. For example, "12a"
	 * returns 0.
	 */
	public int getInquiresTotal() {
		int num = 0;
		try {
			num = Integer.parseInt(inquiresTotal);
		} catch (Exception e) {
		}
		return num;
	}

	public String getOrder() {
		return order==null?"0":order;
	}

	public String getStatus() {
        return status;
    }

    public String getStoreLogo() {
		// Logos of five characters or fewer count as absent and come back as an empty string.
		if(null == storeLogo || storeLogo.length() <= 5) {
			return "";
		}
		return storeLogo;
	}

	public String getStoreName() {
		return storeName;
	}
	
	public boolean hasStoreAttest() {
		// Trimming lets " 1 " count as certified, and a null status counts as not certified.
		return getStatus() != null && STORE_ATTEST_STATUS.equals(getStatus().trim());
	}

	public void setStoreLogo(String storeLogo) {
		this.storeLogo = storeLogo;
	}

}
