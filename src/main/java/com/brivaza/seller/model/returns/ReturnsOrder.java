/*
 * Read-only detail of a return or refund request that can be passed between screens as a
 * Serializable. Every value comes from outside the class, since it has no setters. Money is held
 * in float fields, and neither list has a null guard. The only derived value is formatApplyTime,
 * which turns applyTime seconds into a display string.
 */
package com.brivaza.seller.model.returns;

import com.brivaza.seller.model.dealmanage.OrderGoodsDetail;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 退货/退款单详情
 */
public class ReturnsOrder implements Serializable {

	/** 申请时间(秒) */
	private long applyTime;

	/** 是否已设置支付密码 */
	private boolean hasPayPassword;

	/**
	 * State flags that default to false until set; each has an is getter below.
	 */
	private boolean arbitrateDone;
	private boolean baoxiao;
	private boolean buyerCertificate;
	private boolean lengthenTime;

	private String orderSn;
	private int orderStatus;
	private String statusTitle;
	private String buyerId;
	private String buyerName;
	private int returnType;
	private String returnTypeTitle;
	/**
	 * Float amounts are not exact (0.1 has no exact float form), so round when showing them and
	 * avoid comparing them for equality.
	 */
	private float returnAmount;
	private float goodsAmount;
	private float shippingFee;
	private float couponAmount;
	private float couponValue;
	private float returnGoodsAmount;
	private String returnReason;
	private String returnRemark;
	private String certificateRemark;
	/**
	 * Neither list has a default or a null guard; getters return null when a list was never set.
	 */
	private List<String> certificateImage;
	private List<OrderGoodsDetail> goodsList;
	private long leftTime;
	private int baoxiaoDays;
	private String arbitrateBlame;
	private String arbitrateResult;
	private String consignee;
	private String deliveryAddress;
	private String rDeliveryAddress;
	private String logisticsCompany;
	private String logisticsNumber;

	public String getOrderSn() {
		return orderSn;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public String getStatusTitle() {
		return statusTitle;
	}

	public String getBuyerId() {
		return buyerId;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public int getReturnType() {
		return returnType;
	}

	public String getReturnTypeTitle() {
		return returnTypeTitle;
	}

	public float getReturnAmount() {
		return returnAmount;
	}

	public float getGoodsAmount() {
		return goodsAmount;
	}

	public float getShippingFee() {
		return shippingFee;
	}

	public float getCouponAmount() {
		return couponAmount;
	}

	public float getCouponValue() {
		return couponValue;
	}

	public float getReturnGoodsAmount() {
		return returnGoodsAmount;
	}

	public String getReturnReason() {
		return returnReason;
	}

	public String getReturnRemark() {
		return returnRemark;
	}

	public String getCertificateRemark() {
		return certificateRemark;
	}

	public List<String> getCertificateImage() {
		return certificateImage;
	}

	public List<OrderGoodsDetail> getGoodsList() {
		return goodsList;
	}

	public long getLeftTime() {
		return leftTime;
	}

	public int getBaoxiaoDays() {
		return baoxiaoDays;
	}

	public String getArbitrateBlame() {
		return arbitrateBlame;
	}

	public String getArbitrateResult() {
		return arbitrateResult;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getDeliveryAddress() {
		return deliveryAddress;
	}

	public String getLogisticsCompany() {
		return logisticsCompany;
	}

	public String getLogisticsNumber() {
		return logisticsNumber;
	}

	public String getRDeliveryAddress() {
		return rDeliveryAddress;
	}

	/**
	 * Named hasPayPassword rather than an is getter, so callers must use this exact name.
	 */
	public boolean hasPayPassword() {
		return hasPayPassword;
	}

	public boolean isArbitrateDone() {
		return arbitrateDone;
	}

	public boolean isBaoxiao() {
		return baoxiao;
	}

	public boolean isBuyerCertificate() {
		return buyerCertificate;
	}

	public boolean isLengthenTime() {
		return lengthenTime;
	}

	/** 申请时间，格式 yyyy-MM-dd HH:mm */
	public String formatApplyTime() {
		// applyTime is in seconds and Date wants milliseconds. The product is a long, so it cannot
		// overflow int: 90 becomes 90000 ms. An applyTime of 0 formats as the epoch in the
		// device's time zone, not as an empty string. A new SimpleDateFormat is made on each call,
		// because one instance is not safe to share across threads.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(applyTime * 1000));
	}
}
