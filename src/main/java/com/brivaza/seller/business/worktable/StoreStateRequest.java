/*
 * Builds the request that changes a store's state through the Mall module's StoreService
 * editStoreState method. It sends storeId and state as a JSON object of strings and parses the
 * reply as a JsonObject through StoreStateResponseParser. The configured builder is returned to
 * the caller.
 */
package com.brivaza.seller.business.worktable;

import android.content.Context;

import com.brivaza.seller.common.api.AppResourceReleaser;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * 店铺状态修改
 *
 */
public class StoreStateRequest extends AppResourceReleaser {
	private Gson gson = new Gson();

	public StoreStateRequest(Context context) {
		super(context);
	}
	public RequestBuilder<?> updateStoreState(String storeId, int storeState, ResponseCallback<JsonObject> responseCallback) {
		RequestBuilder<JsonObject> requestBuilder = createRequest(responseCallback);
		requestBuilder.setModule("Mall");
		requestBuilder.setService("Store\\Service\\StoreService");
		requestBuilder.setMethod("editStoreState");
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("storeId", storeId);
		// The state is sent as text, so 1 becomes "1".
		params.put("state", "" + storeState);
		requestBuilder.setParams(gson.toJson(params));

		return requestBuilder.setConverter(new StoreStateResponseParser(this));
	}

}
