/*
 * Serializable record of one potential customer brought in by referral promotion. It holds the
 * name, avatar, bound and entered phone numbers, address, a long timestamp, order total, promotion
 * type, a long user id, an int isPort flag and an isChecked selection state. There is no logic
 * beyond getters and setters. TYPE_PORT_DONE gives the value 1 beside isPort, and isChecked is an
 * ordinary field, so it travels with the object when serialized.
 */
package com.brivaza.seller.model.statistics;

import java.io.Serializable;

/**
 * 裂变引流的潜在客户信息
 * 
 */
public class FissionCustomer implements Serializable {

	public static final int TYPE_PORT_DONE = 1;

	private static final long serialVersionUID = 1L;

	/**
	 * 收货地址
	 */
	private String address;

	/**
	 * 用户名字
	 */
	private String customerName;

	/**
	 * 手机号码
	 */
	private String inputTel;

	/**
	 * 是否点赞
	 */
	private int isPort;

	/**
	 * 用户头像
	 */
	private String portrait;

	/**
	 * 绑定的手机
	 */
	private String tel;

	/**
	 * 时间戳
	 */
	private long time;

	/**
	 * 订单金额
	 */
	private double totalAmount;

	/**
	 * 引流类型
	 */
	private String type;

	/**
	 * 用户ID
	 */
	private long userId;

	/**
	 * 是否被勾选
	 */
	private boolean isChecked;

	public String getAddress() {
		return address;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getInputTel() {
		return inputTel;
	}

	public int getIsPort() {
		return isPort;
	}

	public String getPortrait() {
		return portrait;
	}

	public String getTel() {
		return tel;
	}

	/**
	 * time is a raw long; the class does no unit conversion or formatting.
	 */
	public long getTime() {
		return time;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public String getType() {
		return type;
	}

	public long getUserId() {
		return userId;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setInputTel(String inputTel) {
		this.inputTel = inputTel;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setIsPort(int isPort) {
		this.isPort = isPort;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

}
