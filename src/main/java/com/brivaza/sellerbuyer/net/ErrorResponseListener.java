/*
 * Volley error listener that wraps the error in a new ApiResult, which takes the status code when
 * the error is an ApiError. It then hands the result to the request's handleError.
 */
package com.brivaza.sellerbuyer.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorResponseListener implements Response.ErrorListener {
	final ApiRequest request;
	
	ErrorResponseListener(ApiRequest request) {
		this.request = request;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ApiResult result = new ApiResult();
		result.setError(error);
		request.handleError(result);
	}
	
}
