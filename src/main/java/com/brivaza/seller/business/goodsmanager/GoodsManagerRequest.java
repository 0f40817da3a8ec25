/*
 * Builds Mall module requests: one loads the goods-manager category list, the other sets factory
 * goods permission. Each sets module, service, method and a hand-built JSON params string, then
 * installs a converter that turns the reply into the callback's type.
 */
package com.brivaza.seller.business.goodsmanager;

import android.content.Context;

import com.brivaza.seller.common.api.AppResourceReleaser;
import com.brivaza.seller.model.goods.GoodsManagerCategory;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.google.gson.Gson;

import java.util.ArrayList;

public class GoodsManagerRequest extends AppResourceReleaser {

    public GoodsManagerRequest(Context context) {
        super(context);
        // Must be set before any reply arrives, because CategoryParser reads owner.gson.
        gson = new Gson();
    }

    public RequestBuilder<?> getGoodsManageCategoryData(String ifShowType, ResponseCallback<ArrayList<GoodsManagerCategory>> callback){
        RequestBuilder<ArrayList<GoodsManagerCategory>> request = createRequest(callback);
        String requestData = new String();
        // ifShowType is inserted unquoted, so it must be valid JSON by itself. For example, "1"
        // gives {"ifShowType":1}.
        requestData = "{\"ifShowType\":"+ifShowType+"}";
        request.setModule("Mall");
        request.setService("Goods\\Service\\CategoryService");
        request.setMethod("getGoodsManageCategoryData");
        request.setParams(requestData);
        return request.setConverter(new CategoryParser(this));
    }
    public RequestBuilder<?> setFactoryGoodPermission(String goodsIds, String type, ResponseCallback<String> callback){
        RequestBuilder<String> request = createRequest(callback);
        String requestData = new String();
        // goodsIds is quoted and type is not. For example, "12,15" and "1" give
        // {"goodsIds":"12,15","type":1}, so goodsIds must not contain a double quote.
        requestData = "{\"goodsIds\":"+"\""+goodsIds+"\",\"type\""+":"+type+"}";
        request.setModule("Mall");
        request.setService("Goods\\Service\\GoodsService");
        request.setMethod("setFactoryGoodPermission");
        request.setParams(requestData);
        return request.setConverter(new SetPermissionParser(this));
    }
}
