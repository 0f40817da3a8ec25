/*
 * Holds the withdrawal limits as read-only values that default to zero: the amount available, the
 * cap per withdrawal and the withdrawals left today.
 */
package com.brivaza.seller.model.shop.finance;

/**
 * 提现信息
 * 
 */
public class WithdrawData {
	private double availableMoney = 0; // 可提现金额
	private double moneyPerDeal = 0; // 单次提现额度
	private int todayDealRemain = 0; // 今日剩余提现次数

	public double getAvailableMoney() {
		return availableMoney;
	}

	/**
	 * 单次提现额度
	 */
	public double getMoneyPerDeal() {
		return moneyPerDeal;
	}

	/**
	 * 今日剩余次数
	 */
	public int getTodayDealRemain() {
		return todayDealRemain;
	}

}
