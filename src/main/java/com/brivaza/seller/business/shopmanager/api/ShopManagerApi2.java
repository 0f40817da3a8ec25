/*
 * Builds requests for the Mall module's store services. Each method gets a RequestBuilder from the
 * inherited createRequest with the caller's callback, names the service and method, adds JSON
 * params where the call takes input, and attaches the converter that shapes the response for that
 * callback type. The builder is returned to the caller. setStoreName writes its params with the
 * inherited gson, and BindMicroShopInfoParser reads that gson through the instance passed to it.
 * JSONExceptions while building params are printed, not thrown.
 */
package com.brivaza.seller.business.shopmanager.api;

import android.content.Context;

import com.brivaza.seller.common.api.AppResourceReleaser;
import com.brivaza.seller.model.shop.BindMicroShopInfo;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopManagerApi2 extends AppResourceReleaser {
    public ShopManagerApi2(Context context) {
        super(context);
    }

    /**
     * ifShow is spliced into single-quoted JSON text, which org.json's lenient parser accepts, and
     * is then re-serialized with double quotes, so 1 gives {"ifShow":1}.
     */
    public RequestBuilder<?> setWechatMallCodeStatus(int ifShow, ResponseCallback<String> responseCallback) {
        RequestBuilder newRequest = createRequest(responseCallback);
        newRequest.setModule("Mall");
        newRequest.setService("Store\\Service\\StoreExtrasService");
        newRequest.setMethod("changeWechatMallCodeStatus");
        try {
            newRequest.setParams(new JSONObject("{'ifShow':" + ifShow + "}").toString());
        } catch (JSONException e) {
            // If parsing fails, setParams is skipped, but the converter is still attached.
            e.printStackTrace();
        }
        return newRequest.setConverter(new WechatMallCodeResultParser(this));
    }

    public RequestBuilder<?> getAppQuantity(ResponseCallback<String> responseCallback) {
        RequestBuilder newRequest = createRequest(responseCallback);
        newRequest.setModule("Mall");
        newRequest.setService("Store\\Service\\StoreService");
        newRequest.setMethod("getAPPQuantity");
        // Unlike the other requests here, this one turns the progress display off.
        newRequest.setShowProgress(false);
        return newRequest.setConverter(new QuantityStringParser(this));
    }

    public RequestBuilder<?> saveStaffIdByJobNumber(String jobNumber, ResponseCallback<String> responseCallback) {
        RequestBuilder newRequest = createRequest(responseCallback);
        newRequest.setModule("Mall");
        newRequest.setService("Store\\Service\\ContractService");
        newRequest.setMethod("saveStaffIdByJobNumber");
        try {
            // The job number is sent as quoted text, e.g. 1024 becomes {"jobNumber":"1024"}. A
            // JSONException is logged, and no params are set.
            newRequest.setParams(new JSONObject().put("jobNumber", jobNumber).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newRequest.setConverter(new StaffIdResultParser(this));
    }

    public RequestBuilder<?> saveQuantities(List<String> quantities, ResponseCallback<String> responseCallback) {
        RequestBuilder newRequest = createRequest(responseCallback);
        newRequest.setModule("Mall");
        newRequest.setService("Store\\Service\\StoreService");
        newRequest.setMethod("saveQuantity");
        JSONArray quantityArray = new JSONArray();
        for (String quantity : quantities) {
            // Each entry must parse as an int. "3" and "10" give {"quantity":[3,10]}, and an empty
            // list gives {"quantity":[]}. A non-numeric or null entry throws NumberFormatException
            // out of this method before any params are set.
            quantityArray.put(Integer.parseInt(quantity));
        }
        JSONObject params = new JSONObject();
        try {
            params.put("quantity", quantityArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even if the put above failed, in which case the params lack the quantity key.
        newRequest.setParams(params.toString());
        return newRequest.setConverter(new SaveQuantityResultParser(this));
    }

    public RequestBuilder<?> getBindWeChatMallDetail(ResponseCallback<BindMicroShopInfo> responseCallback) {
        RequestBuilder newRequest = createRequest(responseCallback);
        newRequest.setModule("Mall");
        newRequest.setService("Store\\Service\\StoreExtrasService");
        newRequest.setMethod("getStoreBindWeChatMallDetail");
        return newRequest.setConverter(new BindMicroShopInfoParser(this));
    }

    public RequestBuilder<?> setStoreName(String storeName, ResponseCallback<JsonObject> responseCallback) {
        RequestBuilder newRequest = createRequest(responseCallback);
        newRequest.setModule("Mall");
        newRequest.setService("Store\\Service\\StoreService");
        newRequest.setMethod("setStoreName");
        HashMap hashMap = new HashMap();
        hashMap.put("storeName", storeName);
        // The map goes through the inherited gson, so a name such as Shop A is sent as
        // {"storeName":"Shop A"}, with quotes and control characters escaped.
        newRequest.setParams(this.gson.toJson(hashMap));
        return newRequest.setConverter(new JsonObjectParser(this));
    }
}
