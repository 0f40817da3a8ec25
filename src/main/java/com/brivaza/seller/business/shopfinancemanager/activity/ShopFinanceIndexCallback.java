/*
 * Applies the finance home data to ShopFinanceActivity. On errors it switches the page view to a
 * no-network message or an error state; on success it shows the content.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.finance.IndexData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 异步获取首页数据
 */
class ShopFinanceIndexCallback implements ResponseCallback<IndexData> {
    final ShopFinanceActivity activity;

    ShopFinanceIndexCallback(ShopFinanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<IndexData> result) {
        if (result.hasError()) {
            if (result.isNoConnection()) {
                activity.pageView.showMessage(activity.getString(R.string.no_net_tip), R.drawable.pic_img_nonetwork);
            } else {
                if (result.isApiError()) {
                    activity.showLongToast(result.getErrorMessage());
                }
                activity.pageView.showError();
            }
            // Every error closes the waiting dialog, but only API errors add a toast.
            activity.waitingDialog.dismiss();
        } else {
            // A cached result fills the views but leaves the waiting dialog open and dataLoaded
            // unset. Only a result that did not come from the cache does both.
            if (!result.isFromCache()) {
                activity.dataLoaded = true;
                activity.waitingDialog.dismiss();
            }
            activity.indexData = result.getData();
            activity.updateViews();
            activity.pageView.showContent();
        }
    }
}
