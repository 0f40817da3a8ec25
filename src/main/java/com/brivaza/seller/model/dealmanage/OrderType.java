/*
 * Describes the order-list tabs, with each instance pairing a string key, an int code, a count and
 * a display label. Eight static factories each build a fresh instance with count 0 from a key
 * constant, a code and a fixed label. getOrderTypes gathers them into a new list in a fixed order,
 * so every call yields new mutable objects. Callers can update those objects, for example through
 * setOrderTypeCount, without affecting other calls.
 */
package com.brivaza.seller.model.dealmanage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单类型
 */
public class OrderType  implements Serializable {

    /**
     * Pinned stream version; the four instance fields are two Strings and two ints, all
     * serializable.
     */
    private static final long serialVersionUID = -1225021581417512883L;
    
    /**
     * The eight key strings are spelled like the count fields of OrderTypeCounts. Each _INDEX
     * constant gives the key's position, 0 to 7, in the list built by getOrderTypes.
     */
    public static final String TYPE_ALLORDER = "allorder";
    public static final int TYPE_ALLORDER_INDEX = 0;

    public static final String TYPE_PENDING = "pending";
    public static final int TYPE_PENDING_INDEX = 1;
    
    public static final String TYPE_ACCEPTED = "accepted";
    public static final int TYPE_ACCEPTED_INDEX = 2;
    
    public static final String TYPE_SHIPPED = "shipped";//已发货-等待买家收货
    public static final int TYPE_SHIPPED_INDEX = 3;
    
    public static final String TYPE_EVALUA = "evalua";
    public static final int TYPE_EVALUA_INDEX = 4;
    
    public static final String TYPE_REJECTED = "rejected";
    public static final int TYPE_REJECTED_INDEX = 5;
    
    public static final String TYPE_FINISHED = "finished";//已完成-即交易已完成
    public static final int TYPE_FINISHED_INDEX = 6;

    public static final String TYPE_CANCELED = "canceled";
    public static final int TYPE_CANCELED_INDEX = 7;
    /**
     * 默认的 ORDER TYPE
     */
    public static OrderType getDefaultOrderType() {
        // Each call allocates a new object, so two calls never share state.
        OrderType orderType = new OrderType();
        
        orderType.setOrderType(TYPE_ALLORDER);
        orderType.setOrderTypeCode(TYPE_ALLORDER_INDEX);
        // Every factory starts the count at 0; any real number has to be set afterwards with
        // setOrderTypeCount.
        orderType.setOrderTypeCount(0);
        orderType.setOrderTypeName("全部订单");

        return orderType;
    }

    /**
     * 等待买家付款 ORDER TYPE
     */
    public static OrderType getPendingType() {
        OrderType orderType = new OrderType();

        orderType.setOrderType(TYPE_PENDING);
        orderType.setOrderTypeCode(TYPE_PENDING_INDEX);
        orderType.setOrderTypeCount(0);
        orderType.setOrderTypeName("等待买家付款");
        
        return orderType;
    }
    
    public static OrderType getAcceptedOrderType() {
        OrderType orderType = new OrderType();

        orderType.setOrderType(TYPE_ACCEPTED);
        // Unlike the other factories, the stored code here is not the _INDEX constant itself but
        // TYPE_ACCEPTED_INDEX - 1, i.e. 2 - 1 = 1, while the entry still sits at list position 2.
        orderType.setOrderTypeCode(TYPE_ACCEPTED_INDEX-1);
        orderType.setOrderTypeCount(0);
        orderType.setOrderTypeName("等待我发货");
        
        return orderType;
    }
    
    public static OrderType getShippedType() {
        OrderType orderType = new OrderType();

        orderType.setOrderType(TYPE_SHIPPED);
        orderType.setOrderTypeCode(TYPE_SHIPPED_INDEX);
        orderType.setOrderTypeCount(0);
        orderType.setOrderTypeName("等待买家收货");
        
        return orderType;
    }
    
    public static OrderType getEvaluaType() {
        OrderType orderType = new OrderType();

        orderType.setOrderType(TYPE_EVALUA);
        orderType.setOrderTypeCode(TYPE_EVALUA_INDEX);
        orderType.setOrderTypeCount(0);
        orderType.setOrderTypeName("待评价");
        
        return orderType;
    }
    
    public static OrderType getRejectedOrderType() {
        OrderType orderType = new OrderType();

        orderType.setOrderType(TYPE_REJECTED);
        orderType.setOrderTypeCode(TYPE_REJECTED_INDEX);
        orderType.setOrderTypeCount(0);
        orderType.setOrderTypeName("退货/退款处理");
        
        return orderType;
    }
    
    public static OrderType getFinishedType() {
        OrderType orderType = new OrderType();

        orderType.setOrderType(TYPE_FINISHED);
        orderType.setOrderTypeCode(TYPE_FINISHED_INDEX);
        orderType.setOrderTypeCount(0);
        orderType.setOrderTypeName("交易完成");
        
        return orderType;
    }

    public static OrderType getCancelType() {
        OrderType orderType = new OrderType();

        orderType.setOrderType(TYPE_CANCELED);
        orderType.setOrderTypeCode(TYPE_CANCELED_INDEX);
        orderType.setOrderTypeCount(0);
        orderType.setOrderTypeName("交易取消");
        
        return orderType;
    }

    /**
     * 默认的订单分类列表
     * 
     * <ul>
     * <li>全部订单</li>{@value #TYPE_ALLORDER}:{@value #TYPE_ALLORDER_INDEX}
     * <li>等待买家付款</li>{@value #TYPE_PENDING}:{@value #TYPE_PENDING_INDEX}
     * <li>等待我发货</li>{@value #TYPE_ACCEPTED}:{@value #TYPE_ACCEPTED_INDEX}-1
     * <li>等待买家收货</li>{@value #TYPE_SHIPPED}:{@value #TYPE_SHIPPED_INDEX}
     * <li>待评价</li>{@value #TYPE_EVALUA}:{@value #TYPE_EVALUA_INDEX}
     * <li>退货/退款处理</li>{@value #TYPE_REJECTED}:{@value #TYPE_REJECTED_INDEX}
     * <li>交易完成</li>{@value #TYPE_FINISHED}:{@value #TYPE_FINISHED_INDEX}
     * <li>交易取消</li>{@value #TYPE_CANCELED}:{@value #TYPE_CANCELED_INDEX}
     * </ul>
     */
    public static List<OrderType> getOrderTypes() {
        // A new ArrayList is created on each call, so callers may reorder or change the list and
        // its entries freely.
        List<OrderType> orderTypes = new ArrayList<OrderType>();

        // allorder
        OrderType orderType = getDefaultOrderType();
        // The adds run in the same order as the _INDEX constants, so position i holds the type
        // whose index is i. Reordering them would break that match.
        orderTypes.add(orderType);

        // pending
        orderType = getPendingType();
        orderTypes.add(orderType);
        
        // accepted
        orderType = getAcceptedOrderType();
        orderTypes.add(orderType);
        
        // shipped
        orderType = getShippedType();
        orderTypes.add(orderType);
        
        // evalua
        orderType = getEvaluaType();
        orderTypes.add(orderType);
        
        // rejected
        orderType = getRejectedOrderType();
        orderTypes.add(orderType);
        
        // finished
        orderType = getFinishedType();
        orderTypes.add(orderType);
        
        // canceled
        orderType = getCancelType();
        orderTypes.add(orderType);

        return orderTypes;
    }
    
    /**
     * One of the TYPE_ key strings when built by a factory.
     */
    private String orderType;
    /**
     * Equals the matching _INDEX constant for every factory except the accepted one; the setter
     * takes any int.
     */
    private int orderTypeCode;
    /**
     * Set to 0 by every factory and changed only through setOrderTypeCount.
     */
    private int orderTypeCount;
    private String orderTypeName;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getOrderTypeCode() {
        return orderTypeCode;
    }

    public void setOrderTypeCode(int orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public int getOrderTypeCount() {
        return orderTypeCount;
    }

    public void setOrderTypeCount(int orderTypeCount) {
        this.orderTypeCount = orderTypeCount;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

}
