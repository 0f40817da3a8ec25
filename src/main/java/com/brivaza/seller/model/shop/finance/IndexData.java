/*
 * Holds the data for the shop finance index: the account balance, today's and total income, the
 * bound bank cards and whether a payment password has been set. Gson fills it from the keys
 * accountBalance and isSetPayPass.
 */
package com.brivaza.seller.model.shop.finance;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class IndexData {
	@SerializedName("accountBalance")
	private double balance = 0; // 最新账户余额
	private double todayIncome = 0; // 今日销售额
	private double totalIncome = 0; // 累计销售额
	private ArrayList<BankCard> bankCards; // 银行卡信息
	@SerializedName("isSetPayPass")
	private String isPasswordSet = ""; // 是否已经设置了财务密码 1：已设置

	/**
	 * 账户余额
	 */
	public double getBalance() {
		return balance;
	}

	public ArrayList<BankCard> getBankCards() {
		// Creates the list on first access, so callers never get null, and changes to it stay in
		// this object.
		if (this.bankCards == null) {
			this.bankCards = new ArrayList<BankCard>();
		}
		return this.bankCards;
	}

	/**
	 * 今日收益
	 * 
	 */
	public double getTodayIncome() {
		return todayIncome;
	}

	/**
	 * 累计收益
	 * 
	 */
	public double getTotalIncome() {
		return totalIncome;
	}

	/**
	 * 是否已设置过财务密码
	 * 
	 */
	public boolean isPasswordSet() {
		// Only the exact string "1" counts as set; "", null or any other value gives false.
		return "1".equals(isPasswordSet);
	}
}
