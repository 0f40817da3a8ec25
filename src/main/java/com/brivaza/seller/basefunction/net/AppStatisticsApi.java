/*
 * Builds the app-start statistics request by adding a controller and action query to the shared
 * API URL. The request is created with a Void response type and null parameters.
 */
package com.brivaza.seller.basefunction.net;

import android.content.Context;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * app统计信息API
 * 
 */
public class AppStatisticsApi extends ApiRequestBase
{
	public AppStatisticsApi(Context context)
	{
		super(context);
	}

	/**
	 * 发送启动统计信息
	 * @param callback 结果回调接口
	 * @return 请求对象
	 */
	public ApiRequest<?> requestStartStatistic(ResponseCallback<Void> callback) {
		return createRequest(0, getApiUrl() + "&c=statistic&a=appStartoverStatistic", callback)
        		.setParams(null);
    }

}
