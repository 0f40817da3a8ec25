package com.brivaza.seller.business.spreadshop;

import com.brivaza.seller.R;
import com.brivaza.seller.model.statistics.PromotionData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class PromotionDataCallback implements ResponseCallback<PromotionData>
{
    final SpreadShopActivity activity;

    PromotionDataCallback(SpreadShopActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<PromotionData> result)
    {
        // An API error shows its message, finishes loading and refresh, and returns. Other errors
        // clear the data and fall through to finish both.
        if (result.hasError())
        {
            if (result.isApiError())
            {
                activity.showLongToast(result.getErrorMessage());
                activity.stateView.showContent();
                activity.refreshView.onRefreshComplete();
                return;
            }
            else
            {
                activity.clearData();
            }
        }
        else
        {
            activity.promotionData = result.getData();
            // A null body counts as no data. It is cleared, a tip is shown, loading and refresh are
            // finished, and the method returns.
            if (activity.promotionData == null)
            {
                activity.clearData();
                activity.showLongToastResource(R.string.spread_shop_no_data_tip);
                activity.stateView.showContent();
                activity.refreshView.onRefreshComplete();
                return;
            }
            else
            {
                activity.updateCounts(activity.promotionData);
            }
        }
        activity.stateView.showContent();
        activity.refreshView.onRefreshComplete();
    }
}
