/*
 * Two static factories copy an order's id, order number, consignee, amount and delivery address
 * from either an OrderDetail or an OrderList into this serializable holder for shipping goods in
 * bulk; apart from those factories it is plain getters and setters.
 */
package com.brivaza.seller.model.dealmanage;

import java.io.Serializable;

public class SendGoodOrder implements Serializable{
	
	/**
	 * 订单信息
	 * 批量发货
	 */
	private static final long serialVersionUID = 7366050139269896361L;

	
	private int orderId;
	
	/**
	 * 订单号
	 */
	private String orderSn;
	
	/**
	 * 买家
	 */
	private String buyerName;
	
	
	/**
	 * 订单金额
	 */
	private float orderAmount;
	
	/**
	 * 买家地址
	 */
	private String deliveryAddress;

	public int getOrderId() {
		return orderId;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	public String getDeliveryAddress() {
		return deliveryAddress;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public void setOrderAmount(float orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setDeliveryAddress(String deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}
	
	/**
	 * 将订单信息转换成SendGoodOrder
	 * @param detail
	 * @return
	 */
	public static SendGoodOrder getInstance(OrderDetail detail){
		// Each call builds a new independent instance, so changing the result never touches the
		// source order object.
		SendGoodOrder sendGoodOrder = new SendGoodOrder();
		sendGoodOrder.setOrderId(detail.getOrderId());
		sendGoodOrder.setOrderSn(detail.getOrderSn());
		// The buyer name is filled from the source's consignee field; both overloads map it the
		// same way, so a change here should be made in both.
		sendGoodOrder.setBuyerName(detail.getConsignee());
		sendGoodOrder.setOrderAmount(detail.getOrderAmount());
		sendGoodOrder.setDeliveryAddress(detail.getDeliveryAddress());
		return sendGoodOrder;
	}
	
	
	
	/**
	 * 将订单信息转换成SendGoodOrder
	 * @param detail
	 * @return
	 */
	public static SendGoodOrder getInstance(OrderList detail){
		// Same five-field copy as the OrderDetail overload, taking its values from a list-row
		// object instead.
		SendGoodOrder sendGoodOrder = new SendGoodOrder();
		sendGoodOrder.setOrderId(detail.getOrderId());
		sendGoodOrder.setOrderSn(detail.getOrderSn());
		sendGoodOrder.setBuyerName(detail.getConsignee());
		sendGoodOrder.setOrderAmount(detail.getOrderAmount());
		sendGoodOrder.setDeliveryAddress(detail.getDeliveryAddress());
		return sendGoodOrder;
	}
	
	
}
