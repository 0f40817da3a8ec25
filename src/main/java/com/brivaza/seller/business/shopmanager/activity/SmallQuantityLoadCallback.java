/*
 * Applies the saved minimum quantities loaded for the quantity screen. On failure it closes any
 * open loading dialog and hides the done button. It then shows either a no-network message or the
 * error state. On success it stores the raw string as the original values and fills the inputs
 * while the modified flag is raised, so the focus listener ignores those changes. It then shows
 * the content with the done button.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 载入数据回调
 */
class SmallQuantityLoadCallback implements ResponseCallback<String> {
    final ShopSmallQuantityActivity activity;

    SmallQuantityLoadCallback(final ShopSmallQuantityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        if (result.hasError()) {
            if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.dismiss();
            }
            this.activity.doneButton.setVisibility(View.GONE);
            if (result.isNoConnection()) {
                this.activity.contentLayout.showMessage(this.activity.getString(R.string.no_net_tip), R.drawable.pic_img_nonetwork);
            } else {
                if (result.isApiError()) {
                    this.activity.showLongToast(result.getErrorMessage());
                }
                this.activity.contentLayout.showError();
            }
        } else {
            String data = result.getData();
            // 如果data为null，按空字符串处理
            if (data == null) {
                data = "";
            }
            this.activity.originalQuantities = data;
            this.activity.modified = true;
            this.activity.fillQuantities(data);
            this.activity.modified = false;
            // A cached result leaves the loading dialog showing; here only a result that is not
            // from cache closes it.
            if (!result.isFromCache() && this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.dismiss();
            }
            this.activity.doneButton.setVisibility(View.VISIBLE);
            this.activity.contentLayout.showContent();
        }
    }
}
