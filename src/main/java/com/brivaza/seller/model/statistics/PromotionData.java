/*
 * Holds promotion totals for six periods, each a PromotionDataItem: today and yesterday, the last
 * seven days and the seven before, and this month and last month. setCount turns each pair into a
 * difference stored in todayCount, sevenDaysCount and monthCount. It must run after the items are
 * filled, or the counts keep their previous values.
 */
package com.brivaza.seller.model.statistics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 裂变营销数据model
 * 
 * 
 */
public class PromotionData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 上月数据
	 */
	@SerializedName("last_moth_days")
	private PromotionDataItem lastMothDays;

	/**
	 * 上七天数据
	 */
	@SerializedName("last_seven_days")
	private PromotionDataItem lastSevenDays;
	/**
	 * 本月与上月的差值
	 */
	private int monthCount;
	/**
	 * 本月数据
	 */
	@SerializedName("month_days")
	private PromotionDataItem monthDays;

	/**
	 * 最近7天的数据
	 */
	@SerializedName("seven_days")
	private PromotionDataItem sevenDays;

	/**
	 * 七天对比的差值
	 */
	private int sevenDaysCount;

	/**
	 * 今天的数据
	 */
	private PromotionDataItem today;
	/**
	 * 今天与昨天的差值
	 */
	private int todayCount;
	/**
	 * 昨天的数据
	 */
	private PromotionDataItem yesterday;

	/**
	 * Bound to the JSON key last_moth_days exactly as spelled there; changing the annotation
	 * string breaks parsing of last month's data.
	 */
	public PromotionDataItem getLastMothDays() {
		return lastMothDays;
	}

	public PromotionDataItem getLastSevenDays() {
		return lastSevenDays;
	}

	public int getMonthCount() {
		return monthCount;
	}

	public PromotionDataItem getMonthDays() {
		return monthDays;
	}

	public PromotionDataItem getSevenDays() {
		return sevenDays;
	}

	public int getSevenDaysCount() {
		return sevenDaysCount;
	}

	public PromotionDataItem getToday() {
		return today;
	}

	public int getTodayCount() {
		return todayCount;
	}

	public PromotionDataItem getYesterday() {
		return yesterday;
	}

	/**
	 * 初始化设置差值
	 */
	public void setCount() {
		// A missing item counts as 0, so the subtraction never throws. Today 12 with yesterday
		// null gives todayCount 12, and today 12 with yesterday 20 gives -8.
		int todayNum = today != null ? today.getPromotionNum() : 0;
		int yesterdayNum = yesterday != null ? yesterday.getPromotionNum() : 0;
		this.todayCount = todayNum - yesterdayNum;

		int sevenDaysNum = this.sevenDays != null ? sevenDays.getPromotionNum()
		        : 0;
		int lastSevenDaysNum = this.lastSevenDays != null ? lastSevenDays
		        .getPromotionNum() : 0;
		// The same rule applies to the seven-day windows; for example, 30 against 45 gives -15.
		this.sevenDaysCount = sevenDaysNum - lastSevenDaysNum;

		int monthDaysNum = this.monthDays != null ? monthDays.getPromotionNum()
		        : 0;
		int lastMothDaysNum = this.lastMothDays != null ? lastMothDays
		        .getPromotionNum() : 0;
		// Month against last month; for example, 100 against 80 gives 20.
		this.monthCount = monthDaysNum - lastMothDaysNum;
	}

	public void setLastMothDays(PromotionDataItem lastMothDays) {
		this.lastMothDays = lastMothDays;
	}

	public void setLastSevenDays(PromotionDataItem lastSevenDays) {
		this.lastSevenDays = lastSevenDays;
	}

	/**
	 * A count set directly here is overwritten by the next setCount call.
	 */
	public void setMonthCount(int monthCount) {
		this.monthCount = monthCount;
	}

	public void setMonthDays(PromotionDataItem monthDays) {
		this.monthDays = monthDays;
	}

	public void setSevenDays(PromotionDataItem sevenDays) {
		this.sevenDays = sevenDays;
	}

	public void setSevenDaysCount(int sevenDaysCount) {
		this.sevenDaysCount = sevenDaysCount;
	}

	public void setToday(PromotionDataItem today) {
		this.today = today;
	}

	public void setTodayCount(int todayCount) {
		this.todayCount = todayCount;
	}

	public void setYesterday(PromotionDataItem yesterday) {
		this.yesterday = yesterday;
	}

}
