/*
 * Holds the price-editing snapshot of one order: id, serial number, buyer name, current amount and
 * shipping fee, and the amount and fee before any change. The two getInstance factories copy the
 * same seven values into a new instance, taking them from either an OrderDetail or an OrderList.
 * After the copy, the numbers are independent of the source, while the Strings are the same
 * immutable objects.
 */
package com.brivaza.seller.model.dealmanage;

import java.io.Serializable;

/**
 * 修改价格订单
 */
public class ModifyPriceOrder implements Serializable {
	/**
	 * The fixed serialVersionUID keeps serialized instances readable across builds as long as the
	 * field changes stay compatible.
	 */
	private static final long serialVersionUID = -4155656719360467970L;

	public static ModifyPriceOrder getInstance(OrderDetail detail) {
		ModifyPriceOrder order = new ModifyPriceOrder();
		order.setOrderId(detail.getOrderId());
		order.setOrderSn(detail.getOrderSn());
		order.setBuyerName(detail.getBuyerName());
		// OrderDetail.getOrderAmount floors negatives at 0, so a stored -3.5 arrives here as 0,
		// while the OrderList factory below copies its value unchanged.
		order.setOrderAmount(detail.getOrderAmount());
		order.setShippingFee(detail.getShippingFee());
		order.setInitAmount(detail.getInitAmount());
		order.setInitShippingFee(detail.getInitShippingFee());
		return order;
	}
	
	public static ModifyPriceOrder getInstance(OrderList list) {
		ModifyPriceOrder order = new ModifyPriceOrder();
		order.setOrderId(list.getOrderId());
		order.setOrderSn(list.getOrderSn());
		order.setBuyerName(list.getBuyerName());
		// Copied exactly as stored, with no floor at zero.
		order.setOrderAmount(list.getOrderAmount());
		order.setShippingFee(list.getShippingFee());
		order.setInitAmount(list.getInitAmount());
		order.setInitShippingFee(list.getInitShippingFee());
		return order;
	}
	
	private String buyerName;  // 买家名称/昵称
	private float orderAmount;  // 订单金额
	private float shippingFee;  // 运费
	private float initAmount;  // 首次商品总价(修改前)
	private float initShippingFee;  // 首次运费(修改前)
	
	private int orderId;  // 订单id
	private String orderSn;  // 订单号
	
	public String getBuyerName() {
		return buyerName;
	}
	
	public float getInitAmount() {
		return initAmount;
	}

	public float getInitShippingFee() {
		return initShippingFee;
	}

	public float getOrderAmount() {
		return orderAmount;
	}
	
	public int getOrderId() {
		return orderId;
	}
	
	public String getOrderSn() {
		return orderSn;
	}
	
	public float getShippingFee() {
		return shippingFee;
	}
	
	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public void setInitAmount(float initAmount) {
		this.initAmount = initAmount;
	}

	public void setInitShippingFee(float initShippingFee) {
		this.initShippingFee = initShippingFee;
	}

	public void setOrderAmount(float orderAmount) {
		this.orderAmount = orderAmount;
	}
	
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	
	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}
	
	public void setShippingFee(float shippingFee) {
		this.shippingFee = shippingFee;
	}
}
