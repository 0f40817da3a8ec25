/*
 * Handles the header summary response. Errors go to the host activity, and a null body shows the
 * empty state and a toast. Otherwise the data is stored in the fragment's fissionData and its pies
 * and counts are redrawn.
 */
package com.brivaza.seller.business.spreadshop;

import com.brivaza.seller.R;
import com.brivaza.seller.model.statistics.FissionData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 请求整合的用户接口返回
 */
class FissionDataCallback implements ResponseCallback<FissionData> {

    final SpreadCustomerFragment owner;
    
    FissionDataCallback(SpreadCustomerFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onResult(ApiResult<FissionData> result) {
        if (result.hasError()) {
            //请求出错
            if (owner.activity != null) owner.activity.onDataResult(result);

        } else {
            owner.fissionData = result.getData();
            if (owner.fissionData == null) {
                //没有数据
                if (owner.activity != null) owner.activity.showEmptyState();
                owner.showToastResource(R.string.spread_customer_no_data_tip);
                // Returning here skips the firstLoad reset below, so firstLoad stays true after an
                // empty response.
                return;
            }
            //刷新饼图等头部数据
            owner.updateFissionData(owner.fissionData);
        }
        //第一次加载结束
        owner.firstLoad = false;
    }
}
