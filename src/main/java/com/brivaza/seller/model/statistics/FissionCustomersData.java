/*
 * Groups referral counts into three FissionCustomersItem buckets, qq, wx and other, each read and
 * replaced through getters and setters.
 */
package com.brivaza.seller.model.statistics;

import java.io.Serializable;

/**
 * 裂变营销数据
 * 
 */
public class FissionCustomersData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Builds an instance whose three buckets are all present with every count at 0, whereas new
	 * FissionCustomersData() leaves them null. Callers of this factory can therefore read any
	 * count without a null check.
	 */
	public static FissionCustomersData getEmptyCustomersData() {
		FissionCustomersData data = new FissionCustomersData();
		FissionCustomersItem qqItem = new FissionCustomersItem();
		data.setQq(qqItem);
		FissionCustomersItem wxItem = new FissionCustomersItem();
		data.setWx(wxItem);
		FissionCustomersItem otherItem = new FissionCustomersItem();
		data.setOther(otherItem);
		return data;
	}

	/**
	 * 其他
	 */
	private FissionCustomersItem other;

	/**
	 * qq
	 */
	private FissionCustomersItem qq;

	/**
	 * 微信
	 */
	private FissionCustomersItem wx;

	public FissionCustomersItem getOther() {
		return other;
	}

	public FissionCustomersItem getQq() {
		return qq;
	}

	public FissionCustomersItem getWx() {
		return wx;
	}

	public void setOther(FissionCustomersItem other) {
		this.other = other;
	}

	public void setQq(FissionCustomersItem qq) {
		this.qq = qq;
	}

	public void setWx(FissionCustomersItem wx) {
		this.wx = wx;
	}
}
