/*
 * Builds the radar scan requests. Each method gets a typed request for its callback from the
 * inherited createRequest, then sets the Mall module, the shared member service and a method name,
 * and adds JSON params where needed. It then attaches a converter that parses the response element
 * into the callback's result type. Every converter parses with this instance's gson field.
 */
package com.brivaza.seller.business.radarscan.api;

import android.content.Context;

import com.brivaza.seller.common.api.AppResourceReleaser;
import com.brivaza.seller.model.radarscan.AddCustomer;
import com.brivaza.seller.model.radarscan.OverCount;
import com.brivaza.seller.model.radarscan.RadarReportData;
import com.brivaza.seller.model.radarscan.RadarScanCustomer;
import com.brivaza.seller.model.radarscan.RadarScanPeer;
import com.brivaza.seller.model.radarscan.RadarScanSelect;
import com.brivaza.seller.model.radarscan.RadarScanType;
import com.brivaza.seller.model.radarscan.RadarSuoFenBean;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 雷达扫描接口
 */
public class RadarScanApi extends AppResourceReleaser {

    /**
     * This is package-visible so the converter classes can parse with it; the same instance also
     * serializes the request params.
     */
    Gson gson = new Gson();

    public RadarScanApi(Context context) {
        super(context);
    }

    /**
     * 获取筛选的客户
     *
     * @param select   筛选条件
     * @param callback 回调
     */
    public RequestBuilder<?> searchCustomers(RadarScanSelect select, ResponseCallback<RadarScanCustomer> callback) {
        RequestBuilder<RadarScanCustomer> r = createRequest(callback);
        r.setModule("Mall");
        // Java turns each doubled backslash here into a single backslash in the service name.
        r.setService("Store\\Service\\ServiceTools\\Rado\\ServiceToolsMemberService");
        r.setMethod("getSearchCustomers");
        gson.toJson(select);
        // The filter is sent as its Gson JSON form.
        r.setParams(gson.toJson(select));
        // CustomerCallback turns an empty [] reply into a blank RadarScanCustomer.
        return r.setConverter(new CustomerCallback(this));
    }

    /**
     * @param callback 回调
     *                 获取雷达扫描类型
     */
    public RequestBuilder<?> getSearchType(ResponseCallback<RadarScanType> callback) {
        RequestBuilder<RadarScanType> r = createRequest(callback);
        r.setModule("Mall");
        r.setService("Store\\Service\\ServiceTools\\Rado\\ServiceToolsMemberService");
        r.setMethod("getRadoSearchType");
        // No params are set, so the request carries only the module, service and method.
        return r.setConverter(new SearchTypeCallback(this));
    }

    /**
     * @param customIds 客户id数组
     * @param callback  回调
     */
    public RequestBuilder<?> addSearchCustomers(ArrayList<String> customIds,ResponseCallback<ArrayList<RadarSuoFenBean>> callback) {
        RequestBuilder<ArrayList<RadarSuoFenBean>> r = createRequest(callback);
        r.setModule("Mall");
        r.setService("Store\\Service\\ServiceTools\\Rado\\ServiceToolsMemberService");
        r.setMethod("addSearchCustomers");
        // The ids are wrapped in AddCustomer so the params serialize as a JSON object and not as a
        // bare array.
        AddCustomer temp = new AddCustomer();
        temp.setCustomIds(customIds);
        r.setParams(gson.toJson(temp));
        // The reply is parsed into a list of RadarSuoFenBean.
        return r.setConverter(new SuoFenListCallback(this));
    }

    /**
     * 查询雷达是否超过数量
     *
     * @param callback 回调
     */
    public RequestBuilder<?> checkOver(ResponseCallback<OverCount> callback) {
        RequestBuilder<OverCount> r = createRequest(callback);
        r.setModule("Mall");
        r.setService("Store\\Service\\ServiceTools\\Rado\\ServiceToolsMemberService");
        // Like getSearchType, this call and the two below it send no params.
        r.setMethod("checkRadoIsOver");
        return r.setConverter(new OverCountCallback(this));
    }

    /**
     * 获取同行店铺信息
     *
     * @param callback 回调
     */
    public RequestBuilder<?> getOtherStoreInfo(ResponseCallback<RadarScanPeer> callback) {
        RequestBuilder<RadarScanPeer> r = createRequest(callback);
        r.setModule("Mall");
        r.setService("Store\\Service\\ServiceTools\\Rado\\ServiceToolsMemberService");
        r.setMethod("getOtherStoreInfo");
        return r.setConverter(new PeerCallback(this));
    }

    /**
     * 获取雷达扫描的报告
     *
     * @param callback 回调
     */
    public RequestBuilder<?> getReport(ResponseCallback<RadarReportData> callback) {
        RequestBuilder<RadarReportData> r = createRequest(callback);
        r.setModule("Mall");
        r.setService("Store\\Service\\ServiceTools\\Rado\\ServiceToolsMemberService");
        r.setMethod("getRadoReport");
        return r.setConverter(new ReportCallback(this));
    }
}
