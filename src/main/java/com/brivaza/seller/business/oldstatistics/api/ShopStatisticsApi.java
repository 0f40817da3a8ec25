/*
 * Builds the two statistics requests on the REST base URL. Each sends the caller's option as the
 * "type" parameter and sets a parser that uses Gson to turn the JSON into ShopStatistics or
 * VisitoeData for the given callback.
 */
package com.brivaza.seller.business.oldstatistics.api;

import android.content.Context;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.seller.model.statistics.ShopStatistics;
import com.brivaza.seller.model.statistics.VisitoeData;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.ResponseCallback;

public class ShopStatisticsApi extends ApiRequestBase
{
    public ShopStatisticsApi(Context context)
    {
        super(context);
    }

    public void fetchStatistics(int activeOpt,
                                ResponseCallback<ShopStatistics> responseCallback)
    {
        ApiRequest apiRequest = createRequest(0, getRestApiUrl() + "/MemberCenter/storeStatistic", responseCallback);
        apiRequest.addParam("type", activeOpt);
        // The parser holds this API to use its gson instance.
        apiRequest.setConverter(new ShopStatisticsParser(this));
    }

    public void fetchVisitorDetails(int activeOpt, ResponseCallback<VisitoeData> responseCallback){
        ApiRequest apiRequest = createRequest(0, getRestApiUrl() + "/MemberCenter/storeStatisticDetails",
                responseCallback);
        apiRequest.addParam("type", activeOpt);
        apiRequest.setConverter(new VisitoeDataParser(this));
    }
}
