/*
 * Handles the turnover statistics response for a TurnoverStatisticActivity and switches its
 * loading layout. A failure shows a no-network message or the error page, with a toast only for
 * API errors. A success stores turnoverData, then shows the content and calls bindTurnoverData
 * with the requested period, or shows the error page when the data is null. In every case the wait
 * dialog is closed afterwards if it is showing.
 */
package com.brivaza.seller.business.newstatistics.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.model.statistics.newStatistics.statisticHome.TurnoverStatisticData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 成交金额统计回调
 */
class TurnoverStatisticCallback implements ResponseCallback<TurnoverStatisticData> {
    final TurnoverStatisticActivity activity;
    /**
     * The period of the request, passed on to bindTurnoverData instead of the activity's
     * statisticType.
     */
    final StatisticPeriod period;

    TurnoverStatisticCallback(TurnoverStatisticActivity activity, StatisticPeriod period) {
        this.activity = activity;
        this.period = period;
    }

    @Override
    public void onResult(ApiResult<TurnoverStatisticData> apiResult) {
        if (apiResult.hasError()) {
            // 判断错误码，是android无网络错误码还是其他错误码
            if (apiResult.isNoConnection()) {
                // No-connection errors get their own message and image rather than the generic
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
            activity.turnoverData = apiResult.getData();
            // A success with null data goes to the error page, so bindTurnoverData is not called and the
            // views keep their earlier values.
            if (activity.turnoverData == null) {
                if (apiResult.isApiError()) {
                    activity.showLongToast(apiResult.getErrorMessage());
                }
                activity.loadingLayout.showError();
            } else {
                activity.loadingLayout.showContent();
                activity.bindTurnoverData(period);
            }
        }
        // Runs after every branch, so a dialog opened by loadStatistic is always closed; the null
        // check covers a dialog that was never created.
        if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
            activity.waitDialog.dismiss();
        }
    }
}
