/*
 * Replaces the delivery screen's region templates with the fetched list and refreshes the list
 * adapter. It shows a toast when the list comes back empty. On failure the current list stays, and
 * only API errors are shown.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.seller.model.template.RegionTemplate;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * 加载区域模板
 */
class RegionTemplateLoadCallback implements ResponseCallback<ArrayList<RegionTemplate>> {
    final ShopSpecialDelivery delivery;

    RegionTemplateLoadCallback(final ShopSpecialDelivery delivery) {
        this.delivery = delivery;
    }

    @Override
    public void onResult(ApiResult<ArrayList<RegionTemplate>> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                this.delivery.showLongToast(result.getErrorMessage());
            }
        } else {
            // The same list is cleared and refilled in place, because the adapter reads
            // regionTemplates directly.
            this.delivery.regionTemplates.clear();
            this.delivery.regionTemplates.addAll(result.getData());
            this.delivery.schemeAdapter.notifyDataSetChanged();
            if (this.delivery.regionTemplates.isEmpty()){
                this.delivery.showLongToast("数据为空！");
            }
        }
    }
}
