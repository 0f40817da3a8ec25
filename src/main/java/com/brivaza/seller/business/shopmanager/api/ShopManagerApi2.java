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

/**
 * Service-style requests. Each call names module "Mall", a backslash-separated service class and a
 * method, then picks its own converter.
 */
public class ShopManagerApi2 extends AppResourceReleaser {
    public ShopManagerApi2(Context context) {
        super(context);
    }

    public RequestBuilder<?> setWechatMallCodeStatus(int i, ResponseCallback<String> responseCallback) {
        RequestBuilder newRequest = createRequest(responseCallback);
        newRequest.setModule("Mall");
        newRequest.setService("Store\\Service\\StoreExtrasService");
        newRequest.setMethod("changeWechatMallCodeStatus");
        try {
            // org.json accepts the single quotes. An int always gives parsable text, e.g. 1
            // becomes {"ifShow":1}.
            newRequest.setParams(new JSONObject("{'ifShow':" + i + "}").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newRequest.setConverter(new WechatMallCodeResultParser(this));
    }

    public RequestBuilder<?> getAppQuantity(ResponseCallback<String> responseCallback) {
        RequestBuilder newRequest = createRequest(responseCallback);
        newRequest.setModule("Mall");
        newRequest.setService("Store\\Service\\StoreService");
        newRequest.setMethod("getAPPQuantity");
        newRequest.setShowProgress(false);
        return newRequest.setConverter(new QuantityStringParser(this));
    }

    public RequestBuilder<?> saveStaffIdByJobNumber(String str, ResponseCallback<String> responseCallback) {
        RequestBuilder newRequest = createRequest(responseCallback);
        newRequest.setModule("Mall");
        newRequest.setService("Store\\Service\\ContractService");
        newRequest.setMethod("saveStaffIdByJobNumber");
        try {
            // The job number is sent as quoted text, e.g. 1024 becomes {"jobNumber":"1024"}. A
            // JSONException is logged, and no params are set.
            newRequest.setParams(new JSONObject().put("jobNumber", str).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newRequest.setConverter(new StaffIdResultParser(this));
    }

    public RequestBuilder<?> saveQuantities(List<String> list, ResponseCallback<String> responseCallback) {
        RequestBuilder newRequest = createRequest(responseCallback);
        newRequest.setModule("Mall");
        newRequest.setService("Store\\Service\\StoreService");
        newRequest.setMethod("saveQuantity");
        JSONArray jSONArray = new JSONArray();
        // Each entry must be a decimal int. Otherwise NumberFormatException escapes before any
        // request is sent.
        for (String quantity : list) {
            jSONArray.put(Integer.parseInt(quantity));
        }
        // For example, ["3","5"] gives {"quantity":[3,5]}, and an empty list gives
        // {"quantity":[]}.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("quantity", jSONArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        newRequest.setParams(jSONObject.toString());
        return newRequest.setConverter(new SaveQuantityResultParser(this));
    }

    public RequestBuilder<?> getBindWeChatMallDetail(ResponseCallback<BindMicroShopInfo> responseCallback) {
        RequestBuilder newRequest = createRequest(responseCallback);
        newRequest.setModule("Mall");
        newRequest.setService("Store\\Service\\StoreExtrasService");
        newRequest.setMethod("getStoreBindWeChatMallDetail");
        return newRequest.setConverter(new BindMicroShopInfoParser(this));
    }

    public RequestBuilder<?> setStoreName(String str, ResponseCallback<JsonObject> responseCallback) {
        RequestBuilder newRequest = createRequest(responseCallback);
        newRequest.setModule("Mall");
        newRequest.setService("Store\\Service\\StoreService");
        newRequest.setMethod("setStoreName");
        HashMap hashMap = new HashMap();
        // Gson quotes and escapes the name, unlike the params built from strings above.
        hashMap.put("storeName", str);
        newRequest.setParams(this.gson.toJson(hashMap));
        return newRequest.setConverter(new JsonObjectParser(this));
    }
}
