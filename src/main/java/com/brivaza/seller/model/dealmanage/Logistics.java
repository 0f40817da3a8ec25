/*
 * Holds the display data for one shipment: goods image and name, courier number and company, a
 * message, a list of LogisticsContent track entries, and amounts and counts. Only the goods,
 * amount and count fields have setters here. Tracking number, company, message and the entry list
 * have only getters, so they stay null unless written by some other means.
 */
package com.brivaza.seller.model.dealmanage;

import java.util.ArrayList;

/**
 * 物流
 */
public class Logistics {
	/*****orderType自定义*****/
	public static final int LOGISTICS_FORMER = 1;// 发货物流
	/**
	 * Kind codes 1 and 2. Nothing inside this class reads them, so callers decide which kind an
	 * instance describes.
	 */
	public static final int LOGISTICS_RETURN_GOOD = 2;// 退货物流
	
	private String goodsImage;
	private String goodsName;
	
	private String trackingNumber;// 快递单号
	private String logisticsCompany;// 物流
	private String msg;
	
	private ArrayList<LogisticsContent> logisticsInformation;// 物流信息
	
	private float orderAmount;  // 订单商品总价格
	private float shippingFee;  // 运费金额
	private String totalCount;
	private String styleCounts;

	public String getGoodsImage() {
		// Null becomes an empty string, so the result can be used without a null check; goodsName
		// has no such guard.
		return goodsImage==null?"":goodsImage;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getLogisticsCompany() {
		return logisticsCompany;
	}

	public ArrayList<LogisticsContent> getLogisticsInformation() {
		return logisticsInformation;
	}

	public String getMessage() {
		return msg==null?"":msg;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	public float getShippingFee() {
		return shippingFee;
	}

	public String getStyleCounts() {
		return styleCounts;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public String getTrackingNumber() {
		return trackingNumber;
	}

	public void setGoodsImage(String goodsImage) {
		this.goodsImage = goodsImage;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setOrderAmount(float orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setShippingFee(float shippingFee) {
		this.shippingFee = shippingFee;
	}

	public void setStyleCounts(String styleCounts) {
		this.styleCounts = styleCounts;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
}
