/*
 * Holds the full view of one order: status, buyer, delivery and second address sets with phones,
 * OrderGoodsDetail lines, current and original amounts, return amounts, courier data, memos and
 * the latest logistics text. Only baoxiaoDays and orderExtension have setters; every other field
 * is read-only here. Some getters normalise their value: four String getters turn null into an
 * empty string, and two amount getters floor negatives at zero. Callers such as
 * ModifyPriceOrder.getInstance therefore receive those cleaned values, not the raw fields.
 */
package com.brivaza.seller.model.dealmanage;

import java.util.ArrayList;

/**
 * 订单详情
 */
public class OrderDetail {
	/***************************orderExtension***************************/
	public static final int ORDER_EXTENSION_NORMAL=0;//普通订单
    /**
     * Values 0 to 2 for orderExtension; setOrderExtension accepts any int without checking the
     * range.
     */
    public static final int ORDER_EXTENSION_DISTRIBUTION=1;//分销订单
    public static final int ORDER_EXTENSION_UNDERWRITING=2;//配资进货
	
	/***************************opType***************************/
	public static final int TYPE_NORMAL = 1;
	/**
	 * Values 1 to 3 for opType, which has no setter in this class.
	 */
	public static final int TYPE_IS_RETURN_GOOD = 2;
	public static final int TYPE_IS_RETURN_MONEY = 3;
	
	private String statusTitle;
	private int status;
	
	/**
	 * An int rather than a boolean, and getIsRejected returns it raw, so callers must compare it
	 * against the values they expect.
	 */
	private int isRejected;
	
    private String buyerName;  // 买家名称/昵称
    
    private String baoxiaoDays;
    
    private String deliveryAddress;  // 收货地址 
    private String consignee;  // 收货地址-名称
    private String styleCount;  // xxx种商品
    
    /**
     * The r-prefixed fields form a second address and phone set, separate from deliveryAddress,
     * consignee and phoneMob, and each has its own getter.
     */
    private String rDeliveryAddress;
    private String rConsignee;
    
    private ArrayList<OrderGoodsDetail> goodsList;  // 订单商品列表
    private float orderAmount;  // 订单商品总金额
    private float shippingFee;  // 配送费用
	
    private String invoiceNo;
    private String invoiceName;
    
    private int opType;
    
    private String memo;
    private String sellerMemo;
    
    /*****物流*****/
    private String logisticsDate;
    private String logisticsTime;
    private String logisticsContext;
    
    private String orderSn;  // 订单sn
    private int orderId;  // 订单id
    
    private String finishedTime;  // 订单完成时间
    
    private float initAmount;
    private float initShippingFee;
    private int orderExtension;
    
    private float returnOrderAmount;
    private float returnshippingFee;
    private String phoneMob;
    private String phoneTel;
    private String rPhoneMob;
    
    private String addTime;
    
    public String getAddTime() {
		return addTime;
	}
    
    public String getBaoxiaoDays() {
		return baoxiaoDays;
	}
    
    public String getBuyerName() {
		return buyerName;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getDeliveryAddress() {
		return deliveryAddress;
	}

	public String getFinishedTime() {
		return finishedTime;
	}
	
	public ArrayList<OrderGoodsDetail> getGoodsList() {
		return goodsList;
	}
	
	public float getInitAmount() {
		return initAmount;
	}
	
	public float getInitShippingFee() {
		return initShippingFee;
	}
	
	public String getInvoiceName() {
		return invoiceName;
	}
	
	public String getInvoiceNo() {
		return invoiceNo;
	}
	
	public int getIsRejected() {
		return isRejected;
	}

	public String getLogisticsContext() {
		// Empty string instead of null, so the text can be shown or concatenated directly.
		return logisticsContext==null?"":logisticsContext;
	}
	
	public String getLogisticsDate() {
		return logisticsDate;
	}

	public String getLogisticsTime() {
		return logisticsTime;
	}

	public String getMemo() {
		return memo==null?"":memo;
	}

	public int getOpType() {
		return opType;
	}

	public float getOrderAmount() {
		// Negative values read as 0: -12.5 gives 0 and 30.0 stays 30.0. NaN also gives 0, because
		// NaN > 0 is false.
		return orderAmount>0? orderAmount:0;
	}
	
	public int getOrderExtension() {
		return orderExtension;
	}
	
	public int getOrderId() {
		return orderId;
	}
	
	public String getOrderSn() {
		return orderSn;
	}
	
	public String getPhoneMob() {
		return phoneMob;
	}
	
	public String getPhoneTel() {
		return phoneTel;
	}
	
	public float getReturnOrderAmount() {
		// Same floor at 0 as getOrderAmount; returnshippingFee below is returned without it.
		return returnOrderAmount>0? returnOrderAmount:0;
	}
	
	public float getReturnshippingFee() {
		return returnshippingFee;
	}
	
	public String getSellerMemo() {
		return sellerMemo==null?"":sellerMemo;
	}
	
	public float getShippingFee() {
		return shippingFee;
	}

	public int getStatus() {
		return status;
	}
	
	public String getStatusTitle() {
		return statusTitle==null?"":statusTitle;
	}
	
	public String getStyleCount() {
		return styleCount;
	}

	public String getrConsignee() {
		return rConsignee;
	}
	
	public String getrDeliveryAddress() {
		return rDeliveryAddress;
	}
	
	public String getrPhoneMob() {
		return rPhoneMob;
	}
	
	public void setBaoxiaoDays(String baoxiaoDays) {
		this.baoxiaoDays = baoxiaoDays;
	}
	
	public void setOrderExtension(int orderExtension) {
		this.orderExtension = orderExtension;
	}
}
