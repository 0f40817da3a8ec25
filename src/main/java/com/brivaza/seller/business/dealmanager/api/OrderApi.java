/*
 * Builds requests for the seller order endpoints. Each method creates a request for one action
 * through createRequest, adds its parameters and attaches a converter. Query methods use a parser
 * that reads the body into a model with the shared Gson. Action methods set a null converter and
 * report through a Void callback, so only success or failure reaches the caller. The first
 * createRequest argument varies between methods and is passed as given.
 */
package com.brivaza.seller.business.dealmanager.api;

import android.content.Context;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.seller.model.dealmanage.Logistics;
import com.brivaza.seller.model.dealmanage.OrderData;
import com.brivaza.seller.model.dealmanage.OrderDetail;
import com.brivaza.seller.model.dealmanage.OrderTypeCounts;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * Client for the SellerOrder endpoints. Each action is joined to getApiUrl() with "&", so the
 * base URL must already contain a query string.
 */
public class OrderApi extends ApiRequestBase {
    public OrderApi(Context context) {
        super(context);
    }

    /**
     * Fetches the logistics record of one order.
     */
    public ApiRequest<?> getLogistics(int orderId, int type, ResponseCallback<Logistics> responseCallback) {
        ApiRequest request = createRequest(-1, getApiUrl() + "&c=SellerOrder&a=logistics", responseCallback);
        request.addParam("orderId", orderId);
        // type is sent only when it equals LOGISTICS_RETURN_GOOD. Any other value leaves the
        // request carrying orderId alone.
        if (type == Logistics.LOGISTICS_RETURN_GOOD) {
            request.addParam("type", type);
        }
        return request.setConverter(new LogisticsParser(this));
    }

    /**
     * Lists orders with optional filters.
     */
    public ApiRequest<?> listOrders(String type, String time, int infoId, ResponseCallback<OrderData> responseCallback) {
        ApiRequest request = createRequest(0, getApiUrl() + "&c=SellerOrder&a=index", responseCallback);
        // Each filter is optional: a null type, a null time or an infoId of 0 is left out of the
        // request.
        if (type != null) {
            request.addParam("type", type);
        }
        // Caching is turned on only when no time is given. A request that carries a time is built
        // without setCache.
        if (time != null) {
            request.addParam("time", time);
        } else {
            request.setCache(true);
        }
        if (infoId != 0) {
            request.addParam("infoId", infoId);
        }
        // OrderDataParser turns an empty JSON array into a null OrderData, which the list callback
        // reads as the end of paging.
        return request.setConverter(new OrderDataParser(this));
    }

    public ApiRequest<?> getOrderBySn(String orderSn, ResponseCallback<OrderData> responseCallback) {
        // Uses the same index action as listOrders but sends only orderSn, and reads the body with
        // OrderSearchParser instead.
        ApiRequest request = createRequest(0, getApiUrl() + "&c=SellerOrder&a=index", responseCallback);
        request.addParam("orderSn", orderSn);
        return request.setConverter(new OrderSearchParser(this));
    }

    public ApiRequest<?> getLogisticsCompanies(ResponseCallback<ArrayList<String>> responseCallback) {
        // Takes no parameters. The body is read as a list of strings.
        return createRequest(-1, getApiUrl() + "&c=SellerOrder&a=logisticsCompany", responseCallback).setConverter(new CompanyListParser(this));
    }

    public ApiRequest<?> markShipped(int orderId, String logisticsCompany, String trackingNumber, ResponseCallback<Void> responseCallback) {
        ApiRequest request = createRequest(-1, getApiUrl() + "&c=SellerOrder&a=shipped", responseCallback);
        request.addParam("orderId", orderId);
        request.addParam("logisticsCompany", logisticsCompany);
        request.addParam("trackingNumber", trackingNumber);
        // No converter is set here or in the other Void actions, since the callback only needs
        // success or error.
        return request.setConverter(null);
    }

    /**
     * Adds a memo to an order. content is sent as given, with no check here.
     */
    public ApiRequest<?> addMemo(int orderId, String content, ResponseCallback<Void> responseCallback) {
        ApiRequest request = createRequest(-1, getApiUrl() + "&c=SellerOrder&a=memo", responseCallback);
        request.addParam("orderId", orderId);
        request.addParam("content", content);
        return request.setConverter(null);
    }

    /**
     * Sends a remind action for one order.
     */
    public ApiRequest<?> remind(int orderId, ResponseCallback<Void> responseCallback) {
        ApiRequest request = createRequest(-1, getApiUrl() + "&c=SellerOrder&a=orderRemind", responseCallback);
        request.addParam("orderId", orderId);
        return request.setConverter(null);
    }

    /**
     * Sends a grade and comment for one order. The values are passed through unchecked.
     */
    public ApiRequest<?> evaluate(int orderId, int grade, String comment, ResponseCallback<Void> responseCallback) {
        ApiRequest request = createRequest(-1, getApiUrl() + "&c=SellerOrder&a=evaluation", responseCallback);
        request.addParam("orderId", orderId);
        request.addParam("grade", grade);
        request.addParam("comment", comment);
        return request.setConverter(null);
    }

    /**
     * Fetches order detail. An infoId of 0 is left out, the same as in listOrders.
     */
    public ApiRequest<?> getOrderDetail(int orderId, int infoId, ResponseCallback<OrderDetail> responseCallback) {
        ApiRequest request = createRequest(0, getApiUrl() + "&c=SellerOrder&a=getOrderDetail", responseCallback);
        request.addParam("orderId", orderId);
        if (infoId != 0) {
            request.addParam("infoId", infoId);
        }
        return request.setConverter(new OrderDetailParser(this));
    }

    public ApiRequest<?> getOrderTypeCounts(ResponseCallback<OrderTypeCounts> responseCallback) {
        // Built with 1 as the first createRequest argument, like adjustFee. The other methods pass
        // 0 or -1.
        return createRequest(1, getApiUrl() + "&c=SellerOrder&a=getEachOrderSum", responseCallback).setConverter(new OrderCountsParser(this));
    }

    /**
     * Sends a shipping fee and a goods amount as doubles. No range check is made here.
     */
    public ApiRequest<?> adjustFee(int orderId, double shippingFee, double goodsAmount, ResponseCallback<Void> responseCallback) {
        ApiRequest request = createRequest(1, getApiUrl() + "&c=SellerOrder&a=adjustFee", responseCallback);
        request.addParam("orderId", orderId);
        request.addParam("shippingFee", shippingFee);
        request.addParam("goodsAmount", goodsAmount);
        return request.setConverter(null);
    }
}
