/*
 * Loads regions for the delivery-area screen and marks the provinces chosen before. On error it
 * shows the error page, with a toast for API errors only. On success the activity's region list is
 * emptied and refilled from the reply before the adapter is notified.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.seller.model.template.Province;
import com.brivaza.seller.model.template.Region;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class DeliveryAreaRegionCallback implements ResponseCallback<ArrayList<Region>> {
    final DeliveryAreaActivity activity;

    DeliveryAreaRegionCallback(DeliveryAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<ArrayList<Region>> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
            activity.pageState.showError();
        } else {
            activity.regions.clear();
            activity.regions.addAll(result.getData());
            // Matching is by province id across every region, so a chosen id such as 7 selects
            // province 7 wherever it appears; with no prior choice the loop is skipped.
            if (activity.lastChoose != null && !activity.lastChoose.isEmpty()) {
                for (Region region : activity.regions) {
                    for (Province pp : region.getProvinces()) {
                        for (Province last : activity.lastChoose) {
                            if (pp.getId() == last.getId()) {
                                pp.setSelected(true);
                            }
                        }
                    }
                }
            }
            activity.adapter.notifyDataSetChanged();
            activity.pageState.showContent();
        }
    }
}
