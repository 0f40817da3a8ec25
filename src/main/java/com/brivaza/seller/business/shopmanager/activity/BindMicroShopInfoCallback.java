/*
 * Applies a shop-binding info reply to the owning activity. A network failure shows the no-network
 * page, and other failures show the error page, with a toast only for API errors. On success it
 * stores the info, sets the bound flag from the account text, then updates the title, content and
 * visibility, which read those fields.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.BindMicroShopInfo;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class BindMicroShopInfoCallback implements ResponseCallback<BindMicroShopInfo> {
    final BindMicroShopActivity activity;

    BindMicroShopInfoCallback(BindMicroShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<BindMicroShopInfo> result) {
        if (result.hasError()) {
            if (result.isNetworkError()) {
                activity.pageState.showMessage(activity.getString(R.string.no_net_tip), R.drawable.pic_img_nonetwork);
            } else {
                if (result.isApiError()) {
                    activity.showLongToast(result.getErrorMessage());
                }
                activity.pageState.showError();
            }
        } else {
            activity.info = result.getData();
            if (activity.info == null) {
                // A null payload becomes an empty info object, so the account check below and
                // later reads need no null test.
                activity.info = new BindMicroShopInfo();
            }
            if (TextColorUtil.isEmpty(activity.info.getWechatAccount())) {
                activity.isMicroShop = false;
            } else {
                activity.isMicroShop = true;
                activity.refreshInfo();
            }
            activity.setTitleText();

            if (!result.isFromCache()) {
                activity.progressDialog.dismiss();
            }
            activity.pageState.showContent();
            activity.updateVisibility();
        }
        // Runs after both branches, so the dialog also closes on failure and on a cached success,
        // where the earlier dismiss was skipped.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
