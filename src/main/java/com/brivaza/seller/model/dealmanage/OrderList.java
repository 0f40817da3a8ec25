/*
 * Holds one row of the order list: ids, buyer and delivery data, goods name and images, current
 * and original amounts and fee, status, timestamps as strings, and two courier name/number pairs.
 * opType holds the row's action state as one of the OP_TYPE_ constants, and goDetail splits those
 * values at 20. The class is Serializable and has setters for every field that
 * ModifyPriceOrder.getInstance reads, plus buyer contact, goods and count fields, so rows can be
 * built or edited locally as well as read.
 */
package com.brivaza.seller.model.dealmanage;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取订单列表 订单列表项的model
 */
public class OrderList implements Serializable {

    /**
     * Pinned so that serialized rows stay readable after compatible edits to the class.
     */
    private static final long serialVersionUID = -6660360416694416578L;
	/***************************窗口操作初始值***************************/
    /*****普通订单(不需要操作, 只显示)*****/
	public static final int OP_TYPE_NORMAL = 0;
	
    /*****待支付*****/
    public static final int OP_TYPE_PENDING = 1;
    
    /*****卖家发货*****/
    public static final int OP_TYPE_ACCEPTED = 2;
    /**
     * This group holds 2 and its follow-ons 21 to 24 and 212 to 242, where each three-digit code
     * is its two-digit code with a 2 appended (21 becomes 212). All follow-ons are 20 or above, so
     * goDetail is false for them, while 2 itself gives true.
     */
    public static final int OP_TYPE_21 = 21;// 同意申请|支付后申请退款退货
    public static final int OP_TYPE_212 = 212;
    public static final int OP_TYPE_22 = 22;// ×选择快递公司
    public static final int OP_TYPE_222 = 222;
    public static final int OP_TYPE_23 = 23;// 填写/修改快递单号
    public static final int OP_TYPE_232 = 232;
    public static final int OP_TYPE_24 = 24;
    public static final int OP_TYPE_242 = 242;
    
    /*****待收货*****/
    public static final int OP_TYPE_SHIPPED = 3;// 卖家已发货，等待买家收货
    /**
     * Same pattern for the 3 group: 31, then 32 with 322, then 34 with 342, all 20 or above.
     */
    public static final int OP_TYPE_31= 31;
    public static final int OP_TYPE_32= 32;
    public static final int OP_TYPE_322= 322;
    public static final int OP_TYPE_34= 34;
    public static final int OP_TYPE_342= 342;
    
    /*****待评价*****/
    public static final int OP_TYPE_EVALUA = 4;
    
    /*****OP_TYPE_4+...退货换货处理*****/
    public static final int OP_TYPE_40 = 40;
    /**
     * 40 to 44 and 50 to 54 have no three-digit variants, and each is 20 or above, so goDetail
     * returns false for them.
     */
    public static final int OP_TYPE_42= 42;
    public static final int OP_TYPE_43= 43;
    public static final int OP_TYPE_44= 44;
    
    /*****OP_TYPE_5+...*****/
    public static final int OP_TYPE_50 = 50;
    public static final int OP_TYPE_52 = 52;
    public static final int OP_TYPE_53 = 53;
    public static final int OP_TYPE_54 = 54;
    /***************************窗口操作初始值***************************/
    
    public static final int RETURN_TYPE_NORMAL = 1;
    /**
     * Codes 1 to 3; nothing in this class stores or checks them.
     */
    public static final int RETURN_TYPE_GOOD = 2;
    public static final int RETURN_TYPE_MONEY = 3;
	
    private String orderSn;  // 订单号
    
    private String goodsName;  // 商品名称
    /**
     * A list of image strings, unlike the single goodsImage String in OrderDetail and Logistics.
     */
    private ArrayList<String> goodsImage;
    
	private float orderAmount;  // 订单金额/商品总金额
    private float initAmount;  // 首次商品总价(修改前)
	private float shippingFee;  // 运费金额
	private float initShippingFee;  // 首次运费(修改前)
	
	private String buyerId;  // 买家id
    
    private String buyerName;  // 买家名称/昵称
    private String phoneMob;
    private String phoneTel;
    /**
     * Meant to hold one of the OP_TYPE_ values, but setOpType does not check the range, so
     * goDetail simply compares whatever int is stored.
     */
    private int opType;  // 窗口操作初始值
    
    private String headIcon;  // 买家头像

    private String deliveryAddress;  // 买家地址---收货地址
    private String consignee;  // 买家-姓名

    private String styleCounts;  // xxx种商品
    private String totalCount;

    private int isRejected;

	private String statusTitle;// 订单状态
	private int status;
	
	private String applyTime;// 申请时间(卖家拒绝/同意退款退货)
	private String evaluationTime;// 去评价时间
	private String addTime;// 下单时间
	private String shipTime;// 卖家发货时间
	private String payTime;// 买家付款时间
	private String finishedTime;// 订单完成时间
	
	private String invoiceName; // 快递公司
	private String invoiceNo; // 快递单号
	
	private int evaluationStatus;// 评价状态
		
	/**
	 * A second courier pair next to invoiceName and invoiceNo; the getters of both pairs return an
	 * empty string for null.
	 */
	private String rInvoiceName;//卖家 快递公司
	private String rInvoiceNo;//卖家 快递单号
	
	private String baoxiaoDays;
	
	public String getAddTime() {
        // Null becomes an empty string here, while applyTime and the other time getters return
        // null as is.
        return addTime == null ? "" : addTime;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getBaoxiaoDays() {
		return baoxiaoDays;
	}
    
	public String getBuyerId() {
		return buyerId;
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

	public int getEvaluationStatus() {
		return evaluationStatus;
	}

	public String getEvaluationTime() {
		return evaluationTime;
	}
	
	public String getFinishedTime() {
		return finishedTime;
	}

	public ArrayList<String> getGoodsImage() {
		return goodsImage;
	}

	public String getGoodsName() {
        return goodsName;
    }

	public String getHeadIcon() {
		return headIcon;
	}

	public float getInitAmount() {
		return initAmount;
	}

	public float getInitShippingFee() {
		return initShippingFee;
	}
	
	public String getInvoiceName() {
		return invoiceName==null?"":invoiceName;
	}
	
	public String getInvoiceNo() {
		return invoiceNo==null?"":invoiceNo;
	}
	
	public int getIsRejected() {
		return isRejected;
	}

	public int getOpType() {
		return opType;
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

	public String getPayTime() {
		return payTime;
	}

	public String getPhoneMob() {
		return phoneMob;
	}

	public String getPhoneTel() {
		return phoneTel;
	}

	public String getrInvoiceName() {
		return rInvoiceName==null?"":rInvoiceName;
	}
	
	public String getrInvoiceNo() {
		return rInvoiceNo==null?"":rInvoiceNo;
	}
	
	public String getShipTime() {
		return shipTime;
	}

	public float getShippingFee() {
		return shippingFee;
	}

	public int getStatus() {
		return status;
	}

	public String getStatusTitle() {
		return statusTitle;
	}

	public String getStyleCounts() {
		return styleCounts;
	}
	
	public String getTotalCount() {
        return totalCount;
    }

	/**
	 * True for opType below 20: the single-digit codes 0 to 4, and any negative value, pass. Every
	 * two- or three-digit OP_TYPE_ value, such as 21 or 342, fails.
	 */
	public boolean goDetail() {
		return opType<20;
	}
	
	/**
	 * Declared after the getters, but it is an ordinary instance field that is serialized with the
	 * rest and backs getOrderId and setOrderId.
	 */
	private int orderId;
    
    public void setBaoxiaoDays(String baoxiaoDays) {
		this.baoxiaoDays = baoxiaoDays;
	}
    
    public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}
    
    public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}
    
    public void setConsignee(String consignee) {
		this.consignee = consignee;
	}
    
    public void setDeliveryAddress(String deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}
    
    /**
     * Keeps the caller's list object, not a copy, so later changes to that list show through
     * getGoodsImage.
     */
    public void setGoodsImage(ArrayList<String> goodsImage) {
		this.goodsImage = goodsImage;
	}
    
    public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
    
    public void setInitAmount(float initAmount) {
		this.initAmount = initAmount;
	}
    
    public void setInitShippingFee(float initShippingFee) {
		this.initShippingFee = initShippingFee;
	}
    
    public void setOpType(int opType) {
		this.opType = opType;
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
    
    public void setPhoneMob(String phoneMob) {
		this.phoneMob = phoneMob;
	}
    
    public void setPhoneTel(String phoneTel) {
		this.phoneTel = phoneTel;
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
