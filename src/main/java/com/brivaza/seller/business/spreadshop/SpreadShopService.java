/*
 * Builds the requests behind the spread-shop screens. Each public method creates a RequestBuilder
 * bound to the caller's callback and targets module Mall, service PromotionService and a named
 * method. It serializes the parameters to a JSON string with the shared Gson and attaches a
 * converter that parses the response into the callback's type. The builder is returned to the
 * caller to run.
 */
package com.brivaza.seller.business.spreadshop;

import android.content.Context;

import com.brivaza.seller.common.api.AppResourceReleaser;
import com.brivaza.seller.model.lockfans.SuoFenBean;
import com.brivaza.seller.model.statistics.FissionCustomer;
import com.brivaza.seller.model.statistics.FissionData;
import com.brivaza.seller.model.statistics.PromotionData;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The gson field is shared with the parser classes, which reach it through their service
 * reference.
 */
public class SpreadShopService extends AppResourceReleaser
{
    /**
     * 请求Json转换器
     */
    Gson gson = new Gson();

    public SpreadShopService(Context context)
    {
        super(context);
    }

    /**
     * 分页获取裂变顾客列表
     * @param storeId           店铺Id
     * @param startTime         起始时间
     * @param endTime           结束时间
     * @param platformGather    裂变类型
     */
    public RequestBuilder<?> getCustomers(String storeId, long startTime, long endTime, String platformGather, int page, int pageSize,
                                        ResponseCallback<ArrayList<FissionCustomer>> callback)
    {
        // The builder is raw, so the converter must produce what the callback expects; here that
        // is ArrayList<FissionCustomer>.
        RequestBuilder builder = createRequest(callback);
        builder.setModule("Mall");
        builder.setService("Store\\Service\\PromotionService");
        builder.setMethod("getCustomers");

        HashMap<String, Object> params = new HashMap<>();
        // Platform type goes in a nested object, for example
        // {"storeId":"1","sTime":100,"eTime":200,"condition":{"platform_gather":"x"},"page":1,"limit":20};
        // HashMap key order is not fixed.
        HashMap<String, Object> condition = new HashMap<>();
        params.put("storeId", storeId);
        params.put("sTime", startTime);
        params.put("eTime", endTime);
        condition.put("platform_gather", platformGather);
        params.put("condition", condition);
        params.put("page", page);
        // Values are sent unchecked; CustomerListCallback's last-page test uses 20, so another
        // pageSize changes when loading stops.
        params.put("limit", pageSize);

        builder.setParams(gson.toJson(params));
        return builder.setConverter(new CustomerListParser(this));
    }

    /**
     * 获取裂变数据统计
     * @param storeId       店铺Id
     */
    public RequestBuilder<?> getPromotionData(String storeId, ResponseCallback<PromotionData> callback)
    {
        RequestBuilder builder = createRequest(callback);
        builder.setModule("Mall");
        builder.setService("Store\\Service\\PromotionService");
        builder.setMethod("getPromotionData");

        HashMap<String, Object> params = new HashMap<>();
        params.put("storeId", storeId);

        builder.setParams(gson.toJson(params));
        // PromotionDataParser also calls setCount on the parsed object.
        return builder.setConverter(new PromotionDataParser(this));
    }

    /**
     * 获取裂变数据图表数据
     * @param storeId       店铺Id
     * @param dateType      时间段类型
     */
    public RequestBuilder<?> getFissionData(String storeId, String dateType, ResponseCallback<FissionData> callback)
    {
        RequestBuilder builder = createRequest(callback);
        builder.setModule("Mall");
        builder.setService("Store\\Service\\PromotionService");
        builder.setMethod("getFissionData");

        HashMap<String, Object> params = new HashMap<>();
        params.put("storeId", storeId);
        // dateType is sent exactly as given.
        params.put("dateType", dateType);

        builder.setParams(gson.toJson(params));
        return builder.setConverter(new FissionDataParser(this));
    }

    /**
     * 批量添加裂变顾客到店铺粉丝列表
     * @param customerIds   裂变顾客id
     */
    public RequestBuilder<?> addToCustomers(HashSet<Long> customerIds, ResponseCallback<ArrayList<SuoFenBean>> callback)
    {
        RequestBuilder builder = createRequest(callback);
        builder.setModule("Mall");
        builder.setService("Store\\Service\\PromotionService");
        builder.setMethod("addToCustomers");

        // params
        String params = "{\"customIds\":" + gson.toJson(customerIds) +"}";
        // The body is built by hand around the Gson array: ids {1, 2} give {"customIds":[1,2]} in
        // HashSet order, and an empty set gives {"customIds":[]}.
        builder.setParams(params);
        // SuoFenListParser yields the ArrayList<SuoFenBean> the callback expects.
        return builder.setConverter(new SuoFenListParser(this));
    }
}
