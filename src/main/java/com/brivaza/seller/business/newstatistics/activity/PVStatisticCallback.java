/*
 * Handles the PV statistics response for a PVStatisticActivity and switches its loading layout to
 * match. A failure shows a no-network message or the error page, with a toast only for API errors.
 * A success stores data, then shows the content and binds it for the requested period, or shows
 * the error page when the data is null. The wait dialog is closed afterwards if it is showing.
 */
package com.brivaza.seller.business.newstatistics.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.model.statistics.newStatistics.PVStatisticData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * PV统计回调
 */
class PVStatisticCallback implements ResponseCallback<PVStatisticData> {
    final PVStatisticActivity activity;
    /**
     * The period the request was sent for, handed to bindSourceData so binding matches the fetched
     * data.
     */
    final StatisticPeriod period;

    PVStatisticCallback(PVStatisticActivity activity, StatisticPeriod period) {
        this.activity = activity;
        this.period = period;
    }

    @Override
    public void onResult(ApiResult<PVStatisticData> apiResult) {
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
            activity.data = apiResult.getData();
            // A success with no payload is handled like an error, so bindSourceData only ever sees
            // non-null data.
            if (activity.data == null) {
                if (apiResult.isApiError()) {
                    activity.showLongToast(apiResult.getErrorMessage());
                }
                activity.loadingLayout.showError();
            } else {
                activity.loadingLayout.showContent();
                activity.bindSourceData(period);
            }
        }
        // Runs after every branch; the null check covers activities that never created the dialog.
        if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
            activity.waitDialog.dismiss();
        }
    }
}
