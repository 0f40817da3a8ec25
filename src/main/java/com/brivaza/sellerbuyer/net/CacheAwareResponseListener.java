/*
 * Volley success listener that records the request's cache state in a new ApiResult. It then
 * passes the JSON, the converter and the result to the request's handleResult.
 */
package com.brivaza.sellerbuyer.net;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.google.gson.JsonElement;

class CacheAwareResponseListener implements Response.Listener<JsonElement> {
	final ApiRequest request;
	
	final JsonConverter parser;
	
	CacheAwareResponseListener(ApiRequest request, JsonConverter parser) {
		this.request = request;
		this.parser = parser;
	}

	@Override
	public void onResponse(JsonElement root) {
		handleResponse(root);
	}
	
	public void handleResponse(JsonElement root) {
		ApiResult result = new ApiResult();
		
		final Cache.Entry entry = request.cache.getCacheEntry();
		
		// 判断是否是从缓存里面取出来的数据
		if (entry != null && !request.cache.isExpired()) {
			result.setFromCache(true);
			request.cache.setCacheUsed(true);
			
		} else if (entry != null) {
			result.setCacheUsed(true);
		}
		
		request.handleResult(root, this.parser, result);
	}

}
