/*
 * Handles the daily store statistics response for StatisticHomeActivity. A failure shows a
 * no-network message or the error page, with a toast only for API errors. A success stores
 * dayData, then shows the content and calls bindDayData. The wait dialog is closed afterwards if
 * it is showing.
 */
package com.brivaza.seller.business.newstatistics.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.model.statistics.newStatistics.statisticHome.StoreStaByDayModel;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 获取日统计数据
 */
class StoreStaByDayCallback implements ResponseCallback<StoreStaByDayModel> {
    final StatisticHomeActivity activity;

    /**
     * Only the activity is kept, because the daily request carries no period for the binding step.
     */
    StoreStaByDayCallback(StatisticHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<StoreStaByDayModel> apiResult) {
        if (apiResult.hasError()) {
            // 判断错误码，是android无网络错误码还是其他错误码
            if (apiResult.isNoConnection()) {
                // No-connection errors get a dedicated message and image instead of the generic
                // error page.
                activity.loadingLayout.showMessage(activity.getString(R.string.no_net_tip), R.drawable.pic_img_nonetwork);
            } else {
                if (apiResult.isApiError()) {
                    activity.showLongToast(apiResult.getErrorMessage());
                }
                activity.loadingLayout.showError();
            }
        } else {
            // 处理返回数据
            activity.dayData = apiResult.getData();
            // A success without data is handled like an error, so bindDayData only runs with
            // non-null dayData.
            if (activity.dayData == null) {
                if (apiResult.isApiError()) {
                    activity.showLongToast(apiResult.getErrorMessage());
                }
                activity.loadingLayout.showError();
            } else {
                activity.loadingLayout.showContent();
                activity.bindDayData();
            }
        }
        // Sits outside the branches, so the dialog closes after success, failure and empty results
        // alike; the null check covers a dialog that was never created.
        if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
            activity.waitDialog.dismiss();
        }
    }
}
