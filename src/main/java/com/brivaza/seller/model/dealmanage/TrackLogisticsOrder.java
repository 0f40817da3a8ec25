/*
 * Serializable summary of one order for the logistics-tracking view. It carries amounts, a single
 * goods name and image, style and piece counts, and a logistics type that defaults to 1. Two
 * static factories fill it from an OrderDetail or an OrderList, each reading only the first goods
 * entry or image.
 */
package com.brivaza.seller.model.dealmanage;

import java.io.Serializable;

public class TrackLogisticsOrder implements Serializable{
	
	
	private static final long serialVersionUID = -1907125751549453403L;
	
	/**
	 * 订单id
	 */
	private int orderId;
	
	/**
	 * 订单号
	 */
	private String orderSn;
	
	/**
	 * 订单金额
	 */
	private float orderAmount;
	
	/**
	 * 物流费
	 */
	private float shippingFee;
	
	/**
	 * 商品名称
	 */
	private String goodsName;
	
	/**
	 * 商品图片
	 */
	private String goodsImage;
	
	/**
	 * 款数
	 */
	private String styleCounts;
	
	/**
	 * 总件数
	 */
	private String totalCount;
	
	/**
	 * 物流方式
	 */
	private int logisticsType=1;
	
	
	

	/**
	 * Returns an empty string instead of null, so callers can pass the image path on without a
	 * null check; the other getters give no such guarantee.
	 */
	public String getGoodsImage() {
		return goodsImage == null ? "" : goodsImage;
	}

	public void setGoodsImage(String goodsImage) {
		this.goodsImage = goodsImage;
	}

	public int getOrderId() {
		return orderId;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public float getShippingFee() {
		return shippingFee;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getStyleCounts() {
		return styleCounts;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(float orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setShippingFee(float shippingFee) {
		this.shippingFee = shippingFee;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setStyleCounts(String styleCounts) {
		this.styleCounts = styleCounts;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	

	/**
	 * 将订单信息转换成TrackLogisticsOrder
	 * @param detail
	 * @return
	 */
	public static TrackLogisticsOrder getInstance(OrderDetail detail){
		// Expects the detail to have at least one goods entry, since name, image and total count
		// all come from get(0) of its goods list.
		TrackLogisticsOrder sendGoodOrder = new TrackLogisticsOrder();
		sendGoodOrder.setOrderId(detail.getOrderId());
		sendGoodOrder.setOrderAmount(detail.getOrderAmount());
		sendGoodOrder.setShippingFee(detail.getShippingFee());
		sendGoodOrder.setGoodsName(detail.getGoodsList().get(0).getGoodsName());
		sendGoodOrder.setGoodsImage(detail.getGoodsList().get(0).getGoodsImage());
		sendGoodOrder.setStyleCounts(detail.getStyleCount());
		// The per-goods count is turned into text with String.valueOf; for example a count of 12
		// is stored as "12", matching the string form the OrderList overload copies directly.
		sendGoodOrder.setTotalCount(String.valueOf(detail.getGoodsList().get(0).getTotalCount()));
		return sendGoodOrder;
	}
	
	
	/**
	 * 将订单信息转换成TrackLogisticsOrder
	 * @param detail
	 * @return
	 */
	
	public static TrackLogisticsOrder getInstance(OrderList detail){
		TrackLogisticsOrder sendGoodOrder = new TrackLogisticsOrder();
		sendGoodOrder.setOrderId(detail.getOrderId());
		// This overload also copies the order number and takes the goods name, style count and
		// total count straight from the list row.
		sendGoodOrder.setOrderSn(detail.getOrderSn());
		sendGoodOrder.setOrderAmount(detail.getOrderAmount());
		sendGoodOrder.setShippingFee(detail.getShippingFee());
		sendGoodOrder.setGoodsName(detail.getGoodsName());
		// Only the first image of the row's image list is kept, so the list must not be empty.
		sendGoodOrder.setGoodsImage(detail.getGoodsImage().get(0));
		sendGoodOrder.setStyleCounts(detail.getStyleCounts());
		sendGoodOrder.setTotalCount(detail.getTotalCount());
		return sendGoodOrder;
	}

	/**
	 * Neither factory sets this, so objects built by getInstance keep the default of 1 until this
	 * is called.
	 */
	public void setLogisticsType(int logisticsType) {
		this.logisticsType=logisticsType;
		
	}

	public int getLogisticsType() {
		return logisticsType;
	}
}
