/*
 * Handles the response of the customer-source statistics request by writing into a
 * NewCustomStatisticActivity and switching its loading layout. A failed call shows a no-network
 * message or, otherwise, the error page, with a toast only for API errors. A success stores
 * customData, then shows the content and builds the source list for the requested period, or falls
 * back to the error page when the data is null.
 */
package com.brivaza.seller.business.newstatistics.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.model.statistics.newStatistics.CustomStatisticData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 统计接口回调
 */
class CustomStatisticCallback implements ResponseCallback<CustomStatisticData> {
    final NewCustomStatisticActivity activity;
    /**
     * The period this request was made for; buildSourceList gets this stored value rather than
     * reading the activity's current selection.
     */
    final StatisticPeriod period;

    CustomStatisticCallback(NewCustomStatisticActivity activity, StatisticPeriod period) {
        this.activity = activity;
        this.period = period;
    }

    @Override
    public void onResult(ApiResult<CustomStatisticData> apiResult) {
        if (apiResult.hasError()) {
            // 判断错误码，是android无网络错误码还是其他错误码
            if (apiResult.isNoConnection()) {
                activity.loadingLayout.showMessage(activity.getString(R.string.no_net_tip), R.drawable.pic_img_nonetwork);
            } else {
                if (apiResult.isApiError()) {
                    activity.showLongToast(apiResult.getErrorMessage());
                }
                activity.loadingLayout.showError();
            }
        } else {
            // 处理返回数据
            activity.customData = apiResult.getData();
            if (activity.customData == null) {
                if (apiResult.isApiError()) {
                    activity.showLongToast(apiResult.getErrorMessage());
                }
                activity.loadingLayout.showError();
            } else {
                activity.loadingLayout.showContent();
                activity.buildSourceList(period);
            }
        }
        // Sits outside the branches, so the wait dialog closes after every outcome; the null check
        // lets calls made without a dialog pass through.
        if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
            activity.waitDialog.dismiss();
        }
    }
}
