/*
 * Builds the remote requests behind the customer footprint screen: one page of footprint history,
 * the customer counts for a seller, and adding users to footprint history. Each method gets a
 * builder from the inherited createRequest and sets the module, service and method names. It then
 * serialises its parameters to JSON with the shared Gson and attaches a parser that reuses the
 * same Gson. The configured builder is returned for the caller to send.
 */
package com.brivaza.seller.business.customerfootprint;

import android.content.Context;

import com.brivaza.seller.common.api.AppResourceReleaser;
import com.brivaza.seller.model.customermanager.CustomerFootprint;
import com.brivaza.seller.model.customermanager.CustomerNum;
import com.brivaza.seller.model.lockfans.SuoFenBean;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class CustomerFootprintApi extends AppResourceReleaser {
    /**
     * This one instance is shared by all three parser classes through their api field, so
     * serialisation and parsing use the same Gson settings.
     */
    Gson       gson = new Gson();


    public CustomerFootprintApi(Context context) {
        super(context);
    }

    /**
     * 客户足迹接口
     * @param time 起始时间
     * @param pageNo 分页页码
     * @param callback 回调
     * @return
     */
    public RequestBuilder<?> getFootprint(long time, int pageNo, ResponseCallback<CustomerFootprint> callback){

        RequestBuilder<CustomerFootprint> builder = createRequest(callback);
        builder.setModule("Mall");
        builder.setService("Member\\Service\\MemberService");
        builder.setMethod("getBuyerFootMarkHistory");
        // Both values are sent as strings; for example, time 1500000000 and page 2 give
        // {"time":"1500000000","page":"2"}, with key order left to the HashMap.
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("time", "" + time);
        parmas.put("page", "" + pageNo);
        builder.setParams(gson.toJson(parmas));
        builder.setMock(false,"mock/customer_footprint.json");
        return builder.setConverter(new CustomerFootprintParser(CustomerFootprintApi.this));
    }

    /**
     * 客户数
     * @param callback 回调
     * @return
     */
    public RequestBuilder<?> getCustomerNum(String accout, ResponseCallback<CustomerNum> callback)

    {
        RequestBuilder<CustomerNum> builder = createRequest(callback);
        builder.setModule("Mall");
        builder.setService("Customer\\Service\\CustomerService");
        builder.setMethod("getCountInfo");
        Map<String, String> post = new HashMap<String, String>();
        // The account passed in is sent under the sellerId key.
        post.put("sellerId", accout);
        builder.setParams(gson.toJson(post));
        return builder.setConverter(new CustomerNumParser(CustomerFootprintApi.this));
    }

    /**
     * 加入客服的列表
     * @param userIds 用户id集合
     * @return
     */
    public RequestBuilder<?> addFootprintHistory(HashSet<Long> userIds, ResponseCallback<ArrayList<SuoFenBean>> callback)
    {
        RequestBuilder<ArrayList<SuoFenBean>> builder = createRequest(callback);
        builder.setModule("Mall");
        builder.setService("Member\\Service\\MemberService");
        builder.setMethod("addFootMarkHistory");
        // The id set is wrapped by hand in a customIds object; {12, 34} gives
        // {"customIds":[12,34]} in HashSet order, and an empty set gives [].
        builder.setParams("{\"customIds\":" + gson.toJson(userIds) + "}");
        return builder.setConverter(new SuoFenBeanListParser(CustomerFootprintApi.this));
    }
}
