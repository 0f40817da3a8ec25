/*
 * Fills the logistics tracking screen from the server reply: the loading view switches to error or
 * content, then the order summary and carrier details are bound and either tracking rows or an
 * empty-state message are shown.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.view.View;

import com.brivaza.seller.model.dealmanage.Logistics;
import com.brivaza.seller.model.dealmanage.LogisticsContent;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class LogisticsCallback implements ResponseCallback<Logistics> {
    final TrackLogisticsActivity activity;

    LogisticsCallback(TrackLogisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult (ApiResult<Logistics> result) {
        if (result.hasError()) {
            // The error view goes up for every failure, but only API errors replace its message
            // text.
            activity.loadingView.showError();
            if (result.isApiError()) {
                activity.loadingView.setErrorMessage(result.getErrorMessage());
            }
        } else {
            activity.loadingView.showContent();
            // 加载物流信息
            Logistics logistics = result.getData();
            if (logistics != null) {
                // The activity's bind methods read this field, so it must be set before they run.
                activity.logistics = logistics;
                // 绑定
                activity.bindOrderInfo();
                activity.bindLogisticsInfo();
                ArrayList<LogisticsContent> logisticsContents = activity.logistics.getLogisticsInformation();
                // 获取物流信息成功，显示
                if (logisticsContents != null && logisticsContents.size() > 0) {
                    activity.addLogisticsItems(logisticsContents);
                } else {
                    // With no tracking rows, the list area is hidden and the parent of the empty
                    // text is shown with the server's message instead.
                    activity.emptyLayout.setVisibility(View.GONE);
                    ((View)activity.emptyTextView.getParent()).setVisibility(View.VISIBLE);
                    activity.emptyTextView.setText(activity.logistics.getMessage());
                }
            }
        }
    }
}
