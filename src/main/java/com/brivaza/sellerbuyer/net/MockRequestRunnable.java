/*
 * Serves a request from a bundled asset file instead of the network. It reads the file at the
 * request's assetPath as text and parses it as a response body. It then passes the JSON to
 * handleResult, or the exception to handleError.
 */
package com.brivaza.sellerbuyer.net;

import com.android.volley.NetworkResponse;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.framework.util.IoUtils;
import com.brivaza.sellerbuyer.net.support.NetworkResponseParser;
import com.google.gson.JsonElement;

import java.io.InputStream;

class MockRequestRunnable implements Runnable {
	final ApiRequest request;
	
	final JsonConverter parser;
	
	MockRequestRunnable(ApiRequest request, JsonConverter parser) {
		this.request = request;
		this.parser = parser;
	}

	@Override
	public void run() {
		JsonElement root = null;
		LogUtil.log("ApiRequest", "start mock " + this.request.assetPath);
		ApiResult result = new ApiResult();
		InputStream is = null;
		
		try {
			is = this.request.context.getAssets().open(this.request.assetPath);
			String data = IoUtils.readText(is);
			// The text is turned back into bytes with the platform default charset, which is UTF-8
			// on Android. It is wrapped with null headers for NetworkResponseParser.
			root = NetworkResponseParser.parse(new NetworkResponse(data.getBytes(), null));
			
		} catch (Exception e) {
			result.setError(e);
			
		} finally {
			IoUtils.closeQuietly(is);
		}
		
		// The two paths are exclusive: root is used only when no exception was recorded.
		if (result.hasError()) {
			this.request.handleError(result);
			
		} else {
			this.request.handleResult(root, this.parser, result);
		}
	}

}
