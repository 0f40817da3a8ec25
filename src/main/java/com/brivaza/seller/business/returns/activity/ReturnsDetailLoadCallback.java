package com.brivaza.seller.business.returns.activity;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.seller.model.message.Reimburse;
import com.brivaza.seller.model.returns.ReturnsOrder;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Loads the return order into the detail screen and then shows either content or the error page.
 */
class ReturnsDetailLoadCallback implements ResponseCallback<ReturnsOrder> {
    final ReturnsDetailActivity activity;

    ReturnsDetailLoadCallback(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<ReturnsOrder> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
            // The error page is shown for every failure, including those that show no toast.
            activity.pageBuilder.showError();
        } else {
            // RESULT_OK is set on every successful load, so the caller gets OK even when no action
            // was taken; order_sn and order_position let the order list refresh that one row.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("order_sn", result.getData().getOrderSn())
                    .putExtra("order_position", activity.getIntent().getIntExtra("order_position", -1)));
            Reimburse.updateStatus(activity.infoId, 20);
            // Assigned before bindOrder, so later listeners and callbacks read the fresh order.
            activity.order = result.getData();
            activity.bindOrder(activity.order);
            activity.pageBuilder.showContent();
        }
    }
}
