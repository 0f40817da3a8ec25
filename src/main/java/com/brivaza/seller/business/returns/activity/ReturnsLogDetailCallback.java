/*
 * Handles the returns log detail reply. Success stores the detail, binds it to the views and shows
 * the content; an error shows the server message and the error page.
 */
package com.brivaza.seller.business.returns.activity;

import com.brivaza.seller.model.returns.ReturnsLogDetail;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ReturnsLogDetailCallback implements ResponseCallback<ReturnsLogDetail> {
    final ReturnsLogDetailActivity activity;

    ReturnsLogDetailCallback(ReturnsLogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<ReturnsLogDetail> result) {
        if (result.hasError()) {
            if (result.hasError()) {
                activity.showLongToast(result.getErrorMessage());
            }
            activity.pageState.showError();
        } else {
            // Stored on the activity before binding, so other handlers can read it later.
            activity.detail = result.getData();
            activity.bindDetail(activity.detail);
            activity.pageState.showContent();
        }
    }
}
