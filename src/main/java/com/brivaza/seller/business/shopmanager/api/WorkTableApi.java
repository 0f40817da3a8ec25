/*
 * Issues the work-table store data request. createRequest gets a URL made of getApiUrl plus
 * controller and action query parameters, the request is marked non-mock with progress hidden, and
 * StoreDataParser turns the response into StoreData.
 */
package com.brivaza.seller.business.shopmanager.api;

import android.content.Context;

import com.brivaza.seller.common.api.ApiRequestBase;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.ResponseCallback;

public class WorkTableApi extends ApiRequestBase {
    public WorkTableApi(Context context) {
        super(context);
    }

    public ApiRequest<?> getStoreData(ResponseCallback<StoreData> responseCallback) {
        ApiRequest createRequest = createRequest(1, getApiUrl() + "&c=MemberCenter&a=indexV2", responseCallback);
        createRequest.setMock(false, "mock/worktable_storedata.json");
        createRequest.setShowProgress(false);
        return createRequest.setConverter(new StoreDataParser(this));
    }
}
