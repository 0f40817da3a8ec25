/*
 * Fills the freight classify screen's list of transport ways from the server. A missing connection
 * shows a no-network message and stops there. Other errors and a null reply show a toast but, like
 * success, end by showing the content and refreshing the adapter, so the previous list stays
 * visible.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.model.template.TransportData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * 获取运输方式数据
 */
class TransportDataLoadCallback implements ResponseCallback<ArrayList<TransportData>> {
    final ShowInfoCheck$ShopFreightClassifyActivity activity;

    TransportDataLoadCallback(final ShowInfoCheck$ShopFreightClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<ArrayList<TransportData>> result) {
        if (result.hasError()) {
            if (result.isNoConnection()) {
                this.activity.loadingView.showMessage(this.activity.getString(R.string.no_net_tip),
                        R.drawable.pic_img_nonetwork);
                return;
            } else if (result.isApiError()) {
                this.activity.showLongToast(result.getErrorMessage());
            }
        } else if (result.getData() != null) {
            // The list object is kept and refilled in place because the adapter reads
            // transportDataList directly.
            this.activity.transportDataList.clear();
            this.activity.transportDataList.addAll(result.getData());
        } else {
            this.activity.showLongToast("数据为空！");
        }
        // 刷新适配器数据
        this.activity.loadingView.showContent();
        this.activity.adapter.notifyDataSetChanged();
    }
}
